/*
 * Records a non-fatal Crashlytics exception that wraps the message. Null or empty messages are
 * ignored.
 */
@file:JvmName("FirebaseExtension")

package privario.directshortcuts.extension

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun sendCrashLog(logMessage: String?) {
    if (!logMessage.isNullOrEmpty()) {
        val exception = Exception(
            logMessage
        )
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
