/*
 * Activity base class owning one CompositeDisposable for its subclasses' Rx subscriptions.
 */
package privario.directshortcuts.base

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscriptions handed to [autoDispose] end with the activity.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val compositeDisposable = CompositeDisposable()

    fun autoDispose(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        // clear disposes every held subscription before super.onDestroy runs, so none of them
        // calls back into the destroyed activity.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
