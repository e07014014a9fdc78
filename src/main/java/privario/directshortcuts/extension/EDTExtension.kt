/*
 * Shared constants (a reference URL, a log tag, the backend base URL) and a reader for the
 * device's ANDROID_ID setting.
 */
@file:JvmName("EDTExtension")

package privario.directshortcuts.extension

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

const val AES_Wikipedia_Url = "https://en.wikipedia.org/wiki/Advanced_Encryption_Standard"

const val LogTag = "<><><>"

@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String {
    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
}

fun getBaseUrl() = "https://backend.example/"
