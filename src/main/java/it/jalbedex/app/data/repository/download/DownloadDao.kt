/*
 * Room access to the downloaded table, whose rows are read, replaced or deleted by their extra_id
 * column.
 */
package it.jalbedex.app.data.repository.download

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import it.jalbedex.app.data.datasource.database.content.download.DownloadDatabaseEntity

@Dao
interface DownloadDao {

    @Query("SELECT * from downloaded")
    suspend fun getDownloads(): List<DownloadDatabaseEntity>

    @Query("DELETE from downloaded where extra_id = :id")
    suspend fun deleteDownload(id: String)

    /**
     * Returns null when no row has this extra_id. The REPLACE insert below overwrites a row with a
     * conflicting key instead of failing.
     */
    @Query("Select * from downloaded where extra_id = :id")
    suspend fun getDownload(id: String): DownloadDatabaseEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadDatabaseEntity(downloaded: DownloadDatabaseEntity)

}
