/*
 * Shows a bottom-sheet menu and reports the entry the user tapped as a MainMenuItemState on
 * mainMenuItemClick. onCreate applies the sheet theme and injects the user cache. onCreateView
 * inflates the binding, and onViewCreated then wires the rows, so the cache is set before it is
 * read. The remove-ads row is shown only when isPremiumLocalPref is false. The sheet never acts on
 * a choice itself: the subscriber decides, and can close it through dismissBottomSheet.
 */
package privario.directshortcuts.ui.home.mainmenu

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import privario.directshortcuts.R
import privario.directshortcuts.api.authentication.LoggedInUserCache
import privario.directshortcuts.api.other.MainMenuItemState
import privario.directshortcuts.application.EDTApplication
import privario.directshortcuts.base.BaseBottomSheetDialogFragment
import privario.directshortcuts.databinding.BottomSheetMainMenuBinding
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread
import privario.directshortcuts.extension.throttleClicks

class MainMenuBottomSheet : BaseBottomSheetDialogFragment() {

    private var _binding: BottomSheetMainMenuBinding? = null

    /**
     * Throws if read before onCreateView sets _binding, so view access belongs in onViewCreated or
     * later.
     */
    private val binding get() = _binding!!

    @Inject lateinit var loggedInUserCache: LoggedInUserCache

    /**
     * A PublishSubject delivers only to subscribers present when onNext runs, so a caller must
     * subscribe to mainMenuItemClick before the user can tap. hide() stops callers from pushing
     * items themselves.
     */
    private val mainMenuItemClickSubject: PublishSubject<MainMenuItemState> = PublishSubject.create()
    val mainMenuItemClick: Observable<MainMenuItemState> = mainMenuItemClickSubject.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        EDTApplication.component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetMainMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The inflated root sits inside the dialog's sheet container, and clearing that
        // container's tint and colour lets only the layout's own background show. The cast throws
        // if the view has no parent.
        val sheetView = view.parent as View
        sheetView.backgroundTintMode = PorterDuff.Mode.CLEAR
        sheetView.setBackgroundColor(Color.TRANSPARENT)

        listenToViewEvents()
    }

    private fun listenToViewEvents() {
        if (loggedInUserCache.isPremiumLocalPref)
            binding.llRemoveAds.visibility = View.GONE
        else
            binding.llRemoveAds.visibility = View.VISIBLE

        // Click events
        autoDispose(binding.llRemoveAds.throttleClicks().subscribeAndObserveOnMainThread {
            // Each row maps to one fixed MainMenuItemState, and every subscription is handed to
            // autoDispose rather than kept here.
            mainMenuItemClickSubject.onNext(MainMenuItemState.RemoveAds)
        })

        autoDispose(binding.llAboutApp.throttleClicks().subscribeAndObserveOnMainThread {
            mainMenuItemClickSubject.onNext(MainMenuItemState.AboutApp)
        })

        autoDispose(binding.llMoreApps.throttleClicks().subscribeAndObserveOnMainThread {
            mainMenuItemClickSubject.onNext(MainMenuItemState.MoreApps)
        })

        autoDispose(binding.llRateUs.throttleClicks().subscribeAndObserveOnMainThread {
            mainMenuItemClickSubject.onNext(MainMenuItemState.RateUs)
        })

        autoDispose(binding.llPrivacyPolicy.throttleClicks().subscribeAndObserveOnMainThread {
            mainMenuItemClickSubject.onNext(MainMenuItemState.PrivacyPolicy)
        })

        autoDispose(binding.llContactUs.throttleClicks().subscribeAndObserveOnMainThread {
            mainMenuItemClickSubject.onNext(MainMenuItemState.ContactUs)
        })
    }

    fun dismissBottomSheet() {
        dismiss()
    }
}
