/*
 * Room DAO that deletes stored extras by id.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts.extra

import androidx.room.Dao
import androidx.room.Query
import it.jalbedex.app.data.datasource.database.content.abstracts.DatabaseTables

@Dao
interface ExtraDao {

    /**
     * Room binds the list as one parameter per id; ids with no matching row are ignored.
     */
    @Query("DELETE FROM ${DatabaseTables.EXTRA} WHERE id in (:ids)")
    suspend fun clear(ids: List<String>)
}
