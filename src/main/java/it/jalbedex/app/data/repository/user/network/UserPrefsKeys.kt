/*
 * Preference key names sent in UserPrefRequest entries to the user prefs endpoint.
 */
package it.jalbedex.app.data.repository.user.network

object UserPrefsKeys {
    const val USER_PREF_EMAIL_MARKETING = "email_marketing"
    const val USER_PREF_COMMUNICATION_LANGUAGE = "user_language"
    const val USER_PREF_APP_LANGUAGE = "app_language"
    const val USER_PREF_CONTENT_LANGUAGE = "content_language"
}
