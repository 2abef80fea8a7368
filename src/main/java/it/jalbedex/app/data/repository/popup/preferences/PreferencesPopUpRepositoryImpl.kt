/*
 * Decides whether the preferences pop-up should appear, using the single "preferences" row. Each
 * true answer reschedules the row a week ahead, so asking is not read-only: two calls in a row
 * give true, then false.
 */
package it.jalbedex.app.data.repository.popup.preferences

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.repository.popup.database.PopUpDatabaseEntity
import it.jalbedex.app.domain.usecase.popup.preferences.PreferencesPopUpRepository
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class PreferencesPopUpRepositoryImpl @Inject constructor(
        private val database: AppRoomDatabase) : PreferencesPopUpRepository {

    override suspend fun needPreferencesPopUp(): Boolean {
        val preferencesPopUp = database.popUpDao()
                .getById(PREFERENCES_ID)?.toPopUp()


        // True when there is no row yet, when the stored version differs from PREFERENCES_VERSION,
        // or when the stored date is not after now.
        var need = when {
            preferencesPopUp == null -> true
            preferencesPopUp.version != PREFERENCES_VERSION -> true
            // For example, if the row was saved at Monday 10:00 for the following Monday 10:00,
            // any call from then on returns true and moves it one more week.
            preferencesPopUp.date.isEqual(ZonedDateTime.now())
                    || preferencesPopUp.date.isBefore(ZonedDateTime.now()) -> true
            else -> false
        }

        if (need) {
            // Set next show time as a week
            savePreferencesPopUp(ZonedDateTime.now().plusDays(7))
        }
        return need
    }

    /**
     * Stamps PREFERENCES_VERSION, so after a version bump the next check sees a match again.
     */
    private suspend fun savePreferencesPopUp(date: ZonedDateTime) {
        database.popUpDao()
                .insert(*arrayOf(PopUpDatabaseEntity(PREFERENCES_ID, date,
                        PREFERENCES_VERSION)))
    }

    companion object {
        private const val PREFERENCES_ID = "preferences"
        private const val PREFERENCES_VERSION = 1

    }
}
