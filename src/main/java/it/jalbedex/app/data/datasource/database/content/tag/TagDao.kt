/*
 * Room queries that clear tag data: they wipe or read the abstract-tag join table, and prune tags
 * or join rows that are not in a keep list.
 */
package it.jalbedex.app.data.datasource.database.content.tag

import androidx.room.Dao
import androidx.room.Query
import it.jalbedex.app.data.datasource.database.RoomTables
import it.jalbedex.app.data.datasource.database.content.abstracts.TagAbstractCrossRef

@Dao
interface TagDao {

  @Query("DELETE FROM '${RoomTables.ABSTRACTS_TAG}'")
  suspend fun clear()

  @Query(
      "SELECT * FROM '${RoomTables.ABSTRACTS_TAG}'")
  suspend fun getTagsAbstracts(): List<TagAbstractCrossRef>

  /**
   * The list names abstracts to keep, so passing ["a1"] removes the join rows of every abstract
   * except a1.
   */
  @Query("DELETE FROM ${RoomTables.ABSTRACTS_TAG} WHERE abstractId NOT IN(:excludeAbstractsIds)")
  suspend fun clearAbstractRelations(excludeAbstractsIds: List<String>)

  @Query("DELETE FROM ${RoomTables.TAG} WHERE id NOT IN(:excludeIds)")
  suspend fun clear(excludeIds: List<String>)

}
