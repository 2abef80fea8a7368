/*
 * Fetches feedback topics through the repository with the user token and content language on the
 * first call or when refresh is set, and otherwise reuses a class-wide cache.
 */
package it.jalbedex.app.domain.usecase.feedbacks

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.feedback.Topics
import javax.inject.Inject

class GetFeedbacksUseCase @Inject constructor(
    private val repository: FeedbacksRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    companion object {
        // Topics cached across instances until a refresh is requested
        private var topics: Topics? = null
    }

    suspend fun invoke(refresh: Boolean = false): Topics? {

        if (refresh || topics == null) {
            topics = repository.getTopics(
                getUserTokenUseCase.executeUnsafe(),
                getContentLanguageUseCase()
            )
        }

        // This runs on every call and clears selections on the cached objects themselves, so each
        // caller starts with nothing selected.
        topics?.topics?.forEach { it.isSelected = false }
        return topics

    }

}
