/*
 * Shows a bottom-sheet menu and republishes the view id of each tapped row through an Rx stream.
 * setupDialog inflates the layout, clears the container's background, opens the sheet fully with
 * zero peek height and attaches a callback that closes the dialog once the sheet hides or
 * collapses. listenToViewEvents then wires every row to onClick, which pushes the id into the
 * subject. Callers subscribe to selectionClicks and decide what each id does.
 */
package privario.directshortcuts.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import privario.directshortcuts.R
import privario.directshortcuts.utils.PreferenceUtils

class MainMenuBSFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Hot subject, so subscribers only receive clicks made after they subscribe.
     */
    private val selectionClicksSubject: PublishSubject<Int> = PublishSubject.create()
    val selectionClicks: Observable<Int>
    /**
     * With peek height 0 a collapsed sheet would be invisible, so collapsed is treated like hidden
     * and both dismiss the dialog.
     */
    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN
                    || newState == BottomSheetBehavior.STATE_COLLAPSED
                ) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    init {
        // hide() exposes a plain Observable, so outside code can read clicks but cannot call
        // onNext.
        selectionClicks = selectionClicksSubject.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        @SuppressLint("InflateParams") val view: View =
            View.inflate(context, R.layout.dialog_bs_fragment_main_menu, null)
        dialog.setContentView(view)
        val context: Context? = getContext()
        // The parent is the sheet container; a transparent colour lets only the layout's own
        // background show.
        if (context != null) {
            (view.parent as View).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorFullTransparent
                )
            )
        }

        // If the Material container id is not found, the sheet keeps its default behaviour, but
        // the rows are still wired below.
        val bottomSheet: FrameLayout? =
            (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val bottomSheetBehavior: BottomSheetBehavior<*> =
                BottomSheetBehavior.from<FrameLayout>(bottomSheet)
            // Expanded with peek 0 means it opens fully, and dragging it down reaches hidden or
            // collapsed, which the callback turns into dismiss.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.setPeekHeight(0)
            bottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
        listenToViewEvents(view)
    }

    private fun listenToViewEvents(view: View) {
        // The !! calls throw if the layout lacks any of these ids.
        val llBuyPremium: LinearLayout = view.findViewById(R.id.llBuyPremium)!!
        val llMoreApps: LinearLayout = view.findViewById(R.id.llMoreApps)!!
        val llAbout: LinearLayout = view.findViewById(R.id.llAbout)!!
        val llPrivacyPolicy: LinearLayout = view.findViewById(R.id.llPrivacyPolicy)!!
        val llContactUs: LinearLayout = view.findViewById(R.id.llContactUs)!!
        val llRateUs: LinearLayout = view.findViewById(R.id.llRateUs)!!
        val llClose: LinearLayout = view.findViewById(R.id.llClose)!!


        // Checked each time the dialog is set up, so premium users never see the buy row.
        if (PreferenceUtils.getIsPremiumFromPref()) {
            llBuyPremium.visibility = View.GONE
        } else {
            llBuyPremium.visibility = View.VISIBLE
        }


        llBuyPremium.setOnClickListener(this)
        llMoreApps.setOnClickListener(this)
        llAbout.setOnClickListener(this)
        llPrivacyPolicy.setOnClickListener(this)
        llContactUs.setOnClickListener(this)
        llRateUs.setOnClickListener(this)
        llClose.setOnClickListener(this)
    }

    @Suppress("unused")
    fun dismissBottomSheet() {
        dismiss()
    }

    /**
     * Only emits; this fragment does not close itself on a tap, so that is left to the subscriber.
     * Example: tapping llClose emits R.id.llClose.
     */
    override fun onClick(v: View?) {
        val viewId: Int? = v?.id
        if (viewId != null) {
            selectionClicksSubject.onNext(viewId)
        }
    }
}
