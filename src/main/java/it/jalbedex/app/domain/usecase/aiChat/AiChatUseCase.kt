/*
 * Forwards AI chat requests to a repository, adding the current user token and content language to
 * each one. Every method fetches both values again on each call, so nothing is cached between
 * calls. Feedback topic lists are chosen by a Policy: network, stored preferences, or stored first
 * with network as the fallback when the stored list is empty.
 */
package it.jalbedex.app.domain.usecase.aiChat

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.aiChat.Conversation
import it.jalbedex.app.entity.aiChat.MessageAi
import it.jalbedex.app.entity.aiChat.MessageFeedbackDTO
import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.feedback.Feedback
import javax.inject.Inject

class AiChatUseCase @Inject constructor(
    private val repository: AiChatRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val contentLanguageUseCase: GetContentLanguageUseCase,
) {

    /**
     * As an operator, this lets callers send a message with useCase(text, conversationId) and
     * receive the reply as a MessageAi.
     */
    suspend operator fun invoke(text: String, conversationId: String): MessageAi {
        // If this throws, the exception reaches the caller and the language lookup and repository
        // call never run; every method here fetches in this same order.
        val userToken: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = contentLanguageUseCase()
        return repository.sendMessage(userToken, language, text, conversationId)
    }

    suspend fun initConversation(): Conversation {
        val userToken: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = contentLanguageUseCase()
        return repository.initConversation(userToken, language)
    }

    /**
     * The bookIds list is passed through unchanged, so an empty list still goes to the repository.
     */
    suspend fun loadAbstract(bookIds: List<String>): List<Abstract> {
        val userToken: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = contentLanguageUseCase()
        return repository.loadAbstracts(userToken, language, bookIds)
    }

    suspend fun getChronology(): List<Chronology> {
        val userToken: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = contentLanguageUseCase()
        return repository.getChronology(userToken, language)
    }

    suspend fun getMessageFromChronology(id: String): List<MessageAi> {
        val userToken: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = contentLanguageUseCase()
        return repository.getMessageFromChronology(userToken, language, id)
    }

    suspend fun deleteChronology() {
        val userToken: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = contentLanguageUseCase()
        repository.deleteChronology(userToken, language)
    }

    suspend fun deleteChronologyItem(chatId: String) {
        val userToken: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = contentLanguageUseCase()
        repository.deleteChronologyItem(userToken, language, chatId)
    }

    /**
     * A null comment is passed to the repository as is, so feedback can be sent without text.
     */
    suspend fun sendFeedbackMessage(
        messageId: String,
        comment: String?,
        feedback: Feedback,
        conversationId: String
    ): MessageFeedbackDTO {
        val userToken: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = contentLanguageUseCase()
        return repository.sendFeedbackMessage(userToken, language, messageId, comment, feedback, conversationId)
    }

    suspend fun getPositiveFeedbackResponse(policy: Policy): List<DomainFeedbackTopic> =
        when (policy) {
            Policy.Network -> repository.getPositiveFeedbackResponse()
            Policy.LocalOnly -> repository.getPositiveFeedbackFromPrefs()
            // With LocalFirst, a non-empty stored list is returned without a network call; if
            // prefs give an empty list, the call recurses once with Network. The ifEmpty lambda is
            // inline, so the suspend call is allowed inside it.
            Policy.LocalFirst -> getPositiveFeedbackResponse(Policy.LocalOnly).ifEmpty {
                getPositiveFeedbackResponse(
                    Policy.Network
                )
            }
        }

    suspend fun getNegativeFeedbackResponse(policy: Policy): List<DomainFeedbackTopic> =
        when (policy) {
            Policy.Network -> repository.getNegativeFeedbackResponse()
            Policy.LocalOnly -> repository.getNegativeFeedbackFromPrefs()
            // Uses the same fallback rule as the positive list: stored topics first, then the
            // network only when that list is empty.
            Policy.LocalFirst -> getNegativeFeedbackResponse(Policy.LocalOnly).ifEmpty { getNegativeFeedbackResponse(Policy.Network) }
        }
}
