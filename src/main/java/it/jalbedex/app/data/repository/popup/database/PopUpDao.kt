/*
 * Room DAO for the popup table, where each row is keyed by its popUpId string, so every pop-up
 * kind keeps at most one row.
 */
package it.jalbedex.app.data.repository.popup.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PopUpDao {

    /**
     * REPLACE makes saving an existing id overwrite its date and version rather than fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg popUp: PopUpDatabaseEntity)

    @Query("SELECT * FROM popup WHERE popUpId = :popUpId LIMIT 1")
    suspend fun getById(popUpId: String): PopUpDatabaseEntity?

    @Query("DELETE FROM popup where popUpId = :popUpId")
    suspend fun delete(popUpId: String)

}
