/*
 * Declares the suspend check that reports whether the preferences pop-up should be shown.
 */
package it.jalbedex.app.domain.usecase.popup.preferences

interface PreferencesPopUpRepository {
    suspend fun needPreferencesPopUp(): Boolean
}
