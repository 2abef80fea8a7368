/*
 * Exposes one suspending operation that clears stored category feedbacks.
 */
package it.jalbedex.app.domain.usecase.categories

interface CategoryClearRepository {

    suspend fun clearCategoriesFeedbacks()
}
