/*
 * Turns a domain CategoryFeedback into its Room row, keeping the category id and feedback
 * unchanged.
 */
@file:JvmName("CategoryFeedbackDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.category

import it.jalbedex.app.entity.category.CategoryFeedback

fun CategoryFeedback.toDatabaseEntity() = CategoryFeedbackDatabaseEntity(
    categoryId = categoryId,
    feedback = feedback,
)
