/*
 * Room row linking a category to one feedback value; the composite key allows several feedback
 * values per category but each pair only once.
 */
package it.jalbedex.app.data.datasource.database.content.category

import androidx.room.Entity
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.feedback.Feedback

@Entity(tableName = "category_feedback", primaryKeys = ["categoryId", "feedback"])
data class CategoryFeedbackDatabaseEntity(
    val categoryId: String,
    val feedback: Feedback,
) {
    fun toCategoryFeedback() = CategoryFeedback(
        categoryId = categoryId,
        feedback = feedback,
    )
}
