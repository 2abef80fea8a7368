/*
 * Room access to the update_last_request table, which reads every row and inserts one.
 */
package it.jalbedex.app.data.repository.update.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UpdateDao {

    @Query("SELECT * FROM update_last_request")
    suspend fun get(): List<LastUpdateRequestDatabaseEntity>

    /**
     * REPLACE makes inserting an existing id overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(lastUpdateRequest: LastUpdateRequestDatabaseEntity)
}
