/*
 * Serializable holder of ad unit ids, one per ad format, each empty by default.
 */
package privario.directshortcuts.models

import java.io.Serializable

data class AdMobConfig(
    var AppOpenId: String = "",
    var BannerId: String = "",
    var InterstitialId: String = "",
    var NativeAdvancedId: String = "",
    var RewardedId: String = "",
    var RewardedInterstitialId: String = "",
) : Serializable
