/*
 * Bottom-sheet base class keeping its subclasses' Rx subscriptions in one CompositeDisposable.
 */
package privario.directshortcuts.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscriptions handed to [autoDispose] end with the sheet's view.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val compositeDisposable = CompositeDisposable()

    fun autoDispose(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroyView() {
        // Tied to the view, which can be destroyed before the fragment; clear, unlike dispose,
        // keeps the container usable for a recreated view's subscriptions.
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
