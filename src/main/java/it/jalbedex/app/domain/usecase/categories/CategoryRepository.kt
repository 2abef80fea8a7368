/*
 * Declares category storage: fetching categories for a content language, lookups by id or slug
 * that may yield null, and reading, writing and observing the user's per-category feedback.
 */
package it.jalbedex.app.domain.usecase.categories

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.feedback.Feedback

import kotlinx.coroutines.flow.Flow

interface CategoryRepository {

    suspend fun fetchCategories(contentLanguage: ContentLanguage): List<Category>

    suspend fun getCategory(id: String, contentLanguage: ContentLanguage): Category?

    suspend fun getCategoryBySlug(slug: String, contentLanguage: ContentLanguage): Category?

    suspend fun fetchFeedbacks(
        token: UserToken,
        contentLanguage: ContentLanguage,
        categories: List<Category>
    ): List<CategoryFeedback>

    /**
     * Takes a batch of category id/feedback pairs, so several feedbacks go out in one call.
     */
    suspend fun setFeedback(
        token: UserToken,
        contentLanguage: ContentLanguage,
        idsToFeedback: List<Pair<String, Feedback>>
    )

    /**
     * Nullable: there may be no feedback for the id in that language.
     */
    suspend fun getFeedback(id: String, contentLanguage: ContentLanguage): CategoryFeedback?

    suspend fun getFeedbacksUpdate(contentLanguage: ContentLanguage): Flow<List<CategoryFeedback>>
}
