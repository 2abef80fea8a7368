/*
 * Loads one category and its feedback under the same Policy and combines them into a
 * CategoryWithFeedback. The category is resolved first because the network feedback request needs
 * the Category object. Missing feedback becomes Feedback.Empty rather than null.
 */
package it.jalbedex.app.domain.usecase.categories

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.feedback.Feedback
import javax.inject.Inject

class GetCategoryWithFeedbackUseCase @Inject constructor(
    private val repository: CategoryRepository,
    private val getCategoryUseCase: GetCategoryUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase,
) {

    suspend operator fun invoke(id: String, policy: Policy): CategoryWithFeedback {
        // The `!!` throws a NullPointerException when no category with this id is found under the
        // given policy.
        val category = getCategoryUseCase(id, policy)!!
        val feedback = getFeedback(policy, id, category)

        return CategoryWithFeedback(
            category = category,
            feedback = feedback?.feedback ?: Feedback.Empty,
        )
    }

    private suspend fun getFeedback(
        policy: Policy,
        id: String,
        category: Category,
    ): CategoryFeedback? = when (policy) {
        // Mirrors the category lookup: the network is used only when the local feedback is null.
        Policy.LocalFirst ->
            getFeedback(Policy.LocalOnly, id, category)
                ?: getFeedback(Policy.Network, id, category)
        Policy.LocalOnly ->
            repository.getFeedback(
                id = id,
                contentLanguage = getContentLanguageUseCase(),
            )
        // Requests feedback for just this one category, using the user token and content language.
        // It keeps the entry whose categoryId matches. A null result falls back to Feedback.Empty
        // in invoke.
        Policy.Network ->
            repository
                .fetchFeedbacks(
                    token = getUserTokenUseCase.executeUnsafe(),
                    contentLanguage = getContentLanguageUseCase(),
                    categories = listOf(category),
                )
                .firstOrNull { it.categoryId == id }
    }

}
