/*
 * Room queries that prune experts and their expert_abstracts link rows, and read every link row
 * back as ExpertAbstractCrossRef.
 */
package it.jalbedex.app.data.datasource.database.content.expert

import androidx.room.Dao
import androidx.room.Query
import it.jalbedex.app.data.datasource.database.content.abstracts.ExpertAbstractCrossRef

@Dao
interface ExpertDao {

    @Query("DELETE FROM experts WHERE id NOT IN (:excludeIds)")
    suspend fun clear(excludeIds: List<String>)

    @Query("DELETE FROM expert_abstracts WHERE abstractId NOT IN (:excludeAbstractsIds)")
    suspend fun clearAbstractRelations(excludeAbstractsIds: List<String>)

    /**
     * Deletes experts that no link row references; run it after clearAbstractRelations so experts
     * whose links were just removed are deleted too.
     */
    @Query("DELETE FROM experts WHERE id NOT IN (SELECT expertId FROM expert_abstracts)")
    suspend fun clear()

    @Query("SELECT * FROM expert_abstracts")
    suspend fun getExpertAbstracts(): List<ExpertAbstractCrossRef>

}
