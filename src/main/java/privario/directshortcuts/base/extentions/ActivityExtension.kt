/*
 * Each top-level function here takes, as its first parameter, what the matching extension uses as
 * its receiver, and returns that extension's result unchanged. hideKeyboard accepts a null Context
 * and passes it on as a nullable receiver.
 */
package privario.directshortcuts.base.extentions

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.reactivex.Observable
import privario.directshortcuts.extension.hideKeyboard
import privario.directshortcuts.extension.showLongToast
import privario.directshortcuts.extension.startActivityWithBottomInAnimation
import privario.directshortcuts.extension.startActivityWithDefaultAnimation
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread

// The older screens' call forms, each handing over to the helper of privario.directshortcuts.extension.

fun hideKeyboard(context: Context?) = context.hideKeyboard()

fun showLongToast(context: Context, message: String) = context.showLongToast(message)

/**
 * Plural name, singular target: this forwards to startActivityWithDefaultAnimation.
 */
fun startActivityWithDefaultAnimations(activity: Activity, intent: Intent) = activity.startActivityWithDefaultAnimation(intent)

fun startActivityWithBottomInAnimation(activity: Activity, intent: Intent) = activity.startActivityWithBottomInAnimation(intent)

fun <T> subscribeAndObserveOnMainThread(observable: Observable<T>, onNext: (T) -> Unit) = observable.subscribeAndObserveOnMainThread(onNext)
