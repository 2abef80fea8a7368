/*
 * Partial entity passed to CategoryDao.updateCategoryFeedback; its field names match the
 * category_feedback columns.
 */
package it.jalbedex.app.data.datasource.database.content.category

import it.jalbedex.app.entity.feedback.Feedback

data class CategoryFeedbackDatabaseUpdate(
    val categoryId: String,
    val feedback : Feedback,
)
