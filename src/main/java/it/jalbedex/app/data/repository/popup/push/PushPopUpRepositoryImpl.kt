/*
 * Decides whether the push pop-up should appear, from the "push" row. A missing row or a version
 * mismatch returns false and only starts a seven-day wait. Only a saved date that has been reached
 * returns true, and that also pushes the next showing a week later.
 */
package it.jalbedex.app.data.repository.popup.push

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.repository.popup.database.PopUpDatabaseEntity
import it.jalbedex.app.domain.usecase.popup.push.PushPopUpRepository
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class PushPopUpRepositoryImpl @Inject constructor(
        private val database: AppRoomDatabase) : PushPopUpRepository {

    override suspend fun needPushPopUp(): Boolean {
        // The return inside run exits needPushPopUp itself, so the code below always has a stored
        // row.
        val pushPopUp = database.popUpDao()
                .getById(PUSH_ID)?.toPopUp() ?: run {
            savePushDate(ZonedDateTime.now().plusDays(7))
            return false //first show
        }

        if (pushPopUp.version != PUSH_VERSION) {
            savePushDate(ZonedDateTime.now().plusDays(7))
            return false //if a new version is created
        }

        // For example, a row saved for Friday 09:00 gives false at Thursday 20:00, and true from
        // Friday 09:00 onward.
        return if (pushPopUp.date.isEqual(ZonedDateTime.now())
                || pushPopUp.date.isBefore(ZonedDateTime.now())) {
            savePushDate(ZonedDateTime.now().plusDays(7))
            true
        } else false
    }

    /**
     * Overwrites the push row through REPLACE.
     */
    private suspend fun savePushDate(date: ZonedDateTime) {
        database.popUpDao()
                .insert(*arrayOf(PopUpDatabaseEntity(PUSH_ID, date, PUSH_VERSION)))
    }

    companion object {
        private const val PUSH_ID = "push"
        private const val PUSH_VERSION = 1

        const val PUSH_DENIED_ONCE = "push_denied_once"
    }
}
