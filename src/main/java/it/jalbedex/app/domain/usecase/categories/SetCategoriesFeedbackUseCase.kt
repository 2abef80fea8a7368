/*
 * Sends category feedback to the repository along with the user token and content language, both
 * looked up on every call; the single-pair overload wraps its pair in a one-element list and
 * delegates to the list overload.
 */
package it.jalbedex.app.domain.usecase.categories

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.feedback.Feedback
import javax.inject.Inject

/**
 * [SetCategoriesFeedbackUseCase] allow to set [Feedback] of categories
 */
class SetCategoriesFeedbackUseCase @Inject constructor(
    private val repository: CategoryRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    suspend operator fun invoke(id: String, feedback: Feedback) =
        invoke(listOf(id to feedback))

    /**
     * The token is read before the language, and only then is the repository called with the whole
     * list.
     */
    suspend operator fun invoke(idsToFeedback: List<Pair<String, Feedback>>) {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        repository.setFeedback(token, language, idsToFeedback)
    }
}
