/*
 * Room DAO whose only query deletes every chapter row whose id is absent from the given list.
 */
package it.jalbedex.app.data.datasource.database.content.chapter

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ChapterDao {
    @Query("delete from chapter where id not in (:excludeIds)") // delete if NOT in list
    suspend fun clear(excludeIds: List<String>)
}
