package privario.directshortcuts.api.other

/**
 * The rows of the home menu sheet.
 */
sealed class MainMenuItemState {
    object RemoveAds : MainMenuItemState()
    object AboutApp : MainMenuItemState()
    object MoreApps : MainMenuItemState()
    object RateUs : MainMenuItemState()
    object PrivacyPolicy : MainMenuItemState()
    object ContactUs : MainMenuItemState()
}
