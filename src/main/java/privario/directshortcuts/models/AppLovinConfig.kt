/*
 * Serializable banner, interstitial and rewarded ids, empty by default.
 */
package privario.directshortcuts.models

import java.io.Serializable

data class AppLovinConfig(
    var BannerId: String = "",
    var InterstitialId: String = "",
    var RewardedId: String = "",
) : Serializable
