/*
 * Defines the closed set of settings actions as a sealed hierarchy, so a when over SettingsAction
 * can be exhaustive without an else branch. Actions with no payload are data objects: single
 * shared instances with a readable toString. Actions carrying a value are data classes, which are
 * equal when their values match.
 */
package it.jalbedex.app.settings.data

import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.theme.Theme

sealed class SettingsAction {
    data object ScreenViewed : SettingsAction()
    data object Close : SettingsAction()

    data object Login : SettingsAction()
    data object SignUp : SettingsAction()

    data class SetTheme(val theme: Theme) : SettingsAction()
    /**
     * The Boolean payload lets one action type carry either state, true or false; the two language
     * Open actions below have the same shape.
     */
    data class OpenThemeApp(val openThemeApp: Boolean) : SettingsAction()

    data class OpenLanguageApp(val openLanguageApp: Boolean) : SettingsAction()
    data class SetContentLanguage(val contentLanguage: ContentLanguage) : SettingsAction()

    data class OpenLanguageCommunications(val openLanguageCommunications: Boolean) : SettingsAction()
    data class SetCommunicationLanguage(val communicationLanguage: CommunicationLanguage) : SettingsAction()

    data class WebPage(val url: String) : SettingsAction()

    data object SubscriptionManagement : SettingsAction()

    data object Subscribe : SettingsAction()

    data object DeleteAccount : SettingsAction()
    data object SendDialogDeleteAccount : SettingsAction()

    data object Offline : SettingsAction()

    data object Logout : SettingsAction()

    /**
     * These four objects carry no data, so each is one shared instance and equals only itself.
     */
    data object GetAppSettings : SettingsAction()
    data object GetUser : SettingsAction()
    data object GetContentLanguage : SettingsAction()
    data object LogFirebaseToken : SettingsAction()
}
