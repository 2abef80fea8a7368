/*
 * Room DAO for the currentmedia table, offering a one-shot read, a Flow that emits the rows again
 * when the table changes, an insert that replaces and a delete of all rows.
 */
package it.jalbedex.app.data.datasource.database.content.current

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CurrentMediaDao {

    @Query("select * from currentmedia")
    fun getCurrentMediasUpdates(): Flow<List<CurrentMediaDatabaseEntity>>

    @Query("select * from currentmedia")
    suspend fun getCurrentMedias(): List<CurrentMediaDatabaseEntity>

    /**
     * REPLACE means an entity whose id already exists overwrites that row; the mapper always uses
     * id 0, so this keeps a single current row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCurrentMedia(current: CurrentMediaDatabaseEntity)

    @Query("DELETE FROM currentmedia")
    suspend fun deleteCurrentMedias()

}
