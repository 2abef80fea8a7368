/*
 * Room access to categories, their links to abstracts and per-category feedback rows. Inserts use
 * REPLACE, so writing a row whose key already exists overwrites it. The feedback Flow lets
 * observers see each change to the feedback table.
 */
package it.jalbedex.app.data.datasource.database.content.category

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import it.jalbedex.app.data.datasource.database.content.abstracts.CategoryAbstractCrossRef
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {
    @Query("DELETE FROM category WHERE id NOT IN (:excludeIds)")
    suspend fun clear(excludeIds: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<CategoryDatabaseEntity>)

    @Query("SELECT * FROM category_abstract")
    suspend fun getCategoryAbstracts(): List<CategoryAbstractCrossRef>

    /**
     * Keeps only the links whose abSlug is listed and deletes the rest.
     */
    @Query("DELETE FROM category_abstract WHERE abSlug NOT IN (:excludeAbstractsIds)")
    suspend fun clearAbstractRelations(excludeAbstractsIds: List<String>)

    @Query("SELECT * FROM category_feedback WHERE categoryId = :id")
    suspend fun getCategoryFeedback(id: String): List<CategoryFeedbackDatabaseEntity>

    @Update(
        entity = CategoryFeedbackDatabaseEntity::class,
        onConflict = OnConflictStrategy.REPLACE,
    )
    /**
     * Room matches each update to a row by the entity's primary key, categoryId plus feedback; an
     * update with no matching row changes nothing.
     */
    suspend fun updateCategoryFeedback(vararg update: CategoryFeedbackDatabaseUpdate)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategoriesFeedbacks(categoriesFeedbacks: List<CategoryFeedbackDatabaseEntity>)

    @Query("DELETE FROM category_feedback")
    suspend fun clearFeedbacks()

    @Query("SELECT * FROM category_feedback")
    fun getCategoryFeedbackUpdates(): Flow<List<CategoryFeedbackDatabaseEntity>>

    @Query("SELECT * FROM category WHERE id = :id")
    suspend fun getCategory(id: String): List<CategoryDatabaseEntity>

    /**
     * Compares the slug with the id column, so it returns the same rows as getCategory does for
     * the same string.
     */
    @Query("SELECT * FROM category WHERE id = :slug")
    suspend fun getCategoryBySlug(slug: String): List<CategoryDatabaseEntity>
}
