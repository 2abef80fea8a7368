/*
 * Room access to the visitor table: read all rows, insert with replacement on a key conflict, and
 * delete every row.
 */
package it.jalbedex.app.data.repository.visitor.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VisitorDao {

    @Query("SELECT * FROM visitor")
    suspend fun get(): List<VisitorDatabaseEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(visitor: VisitorDatabaseEntity)

    @Query("DELETE FROM visitor")
    suspend fun delete()
}
