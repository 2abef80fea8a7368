/*
 * Room queries on the publisher-to-abstract link table: read every link, or delete links either
 * wholesale or except those whose publisher or abstract id is kept.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts.publisher

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import it.jalbedex.app.data.datasource.database.content.abstracts.PublisherAbstractCrossRef

@Dao
interface PublisherDao {

    @Transaction
    @Query("SELECT * FROM publisher_abstract_cross_table")
    suspend fun getPublisherAbstracts(): List<PublisherAbstractCrossRef>

    /**
     * Keeps only the links of the listed publishers; in SQLite an empty list matches every row, so
     * it empties the table.
     */
    @Query("DELETE FROM publisher_abstract_cross_table WHERE idPublisher NOT IN (:excludeIds)")
    suspend fun clear(excludeIds: List<String>)

    @Query("DELETE FROM publisher_abstract_cross_table")
    suspend fun clear()

    @Query("DELETE FROM publisher_abstract_cross_table WHERE idAbstract NOT IN (:excludeAbstractsIds)")
    suspend fun clearAbstractRelations(excludeAbstractsIds: List<String>)
}
