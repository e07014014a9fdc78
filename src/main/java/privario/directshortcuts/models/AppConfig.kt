/*
 * Serializable app settings: base URLs, ad network type, interstitial count, flags and version;
 * defaults allow building it without arguments.
 */
package privario.directshortcuts.models

import java.io.Serializable

data class AppConfig(
    var APIBaseUrlV001: String = "",
    var AdsNetworkType: String = "",
    var CommonAppConfigBaseUrlV001: String = "",
    var InterstitialAdCount: Int = 0,
    var IsForcefully: Boolean = false,
    var IsLive: Boolean = true,
    var VersionCode: Int = 0,
    var VersionName: String = "",
) : Serializable
