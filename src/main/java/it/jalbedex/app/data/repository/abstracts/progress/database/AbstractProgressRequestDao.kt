/*
 * Room access to two tables of stored progress requests, one holding read chapters and one holding
 * audio seconds; each table supports insert, read-all and delete-all.
 */
package it.jalbedex.app.data.repository.abstracts.progress.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface AbstractProgressRequestDao {
    /**
     * With Room's default ABORT conflict strategy, inserting a second row for an abstractId
     * already stored throws rather than replacing it.
     */
    @Insert
    suspend fun insertUpdateReadProgressRequest(request: UpdateReadProgressRequestDatabaseEntity)

    @Insert
    suspend fun insertUpdateAudioProgressRequest(request: UpdateAudioProgressRequestDatabaseEntity)

    @Query("SELECT * FROM update_read_progress_requests")
    suspend fun getUpdateReadProgressRequests(): List<UpdateReadProgressRequestDatabaseEntity>

    @Query("SELECT * FROM update_audio_progress_requests")
    suspend fun getUpdateAudioProgressRequests(): List<UpdateAudioProgressRequestDatabaseEntity>

    /**
     * Clears every row in the table at once; there is no delete for a single abstractId.
     */
    @Query("DELETE FROM update_read_progress_requests")
    suspend fun deleteUpdateReadProgressRequests()

    @Query("DELETE FROM update_audio_progress_requests")
    suspend fun deleteUpdateAudioProgressRequests()
}
