/*
 * Room row holding the schedule for one pop-up kind: the repositories store the next time it may
 * appear, plus the version it was saved under.
 */
package it.jalbedex.app.data.repository.popup.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.popup.PopUp
import org.threeten.bp.ZonedDateTime

@Entity(tableName = "popup")
data class PopUpDatabaseEntity(@PrimaryKey val popUpId: String,
                                       val date: ZonedDateTime,
                                       val version: Int) {

    /**
     * Only date and version are carried over; the id is dropped.
     */
    fun toPopUp(): PopUp {
        return PopUp(date = date, version = version)
    }
}
