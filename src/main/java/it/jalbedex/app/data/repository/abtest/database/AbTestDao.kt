/*
 * Gives Room access to the AbTest table: store a row, read one by slug, or delete every row whose
 * slug is outside a keep list.
 */
package it.jalbedex.app.data.repository.abtest.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import it.jalbedex.app.entity.abtest.AbTestSlug

@Dao
interface AbTestDao {

    /**
     * A row with an existing slug is replaced rather than duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(abTest: AbTestDatabaseEntity)

    @Query("SELECT * FROM AbTest WHERE slug=:slug")
    suspend fun get(slug: AbTestSlug): AbTestDatabaseEntity?

    @Query("DELETE FROM AbTest WHERE slug NOT IN (:excludeSlug)")
    suspend fun delete(excludeSlug: List<AbTestSlug>)

}
