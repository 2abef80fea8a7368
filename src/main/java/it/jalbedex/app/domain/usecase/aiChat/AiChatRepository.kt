/*
 * Declares the operations the AI chat feature relies on: reading feedback topics, loading
 * abstracts for a list of book ids, starting and continuing a conversation, listing, opening and
 * deleting past chats, and rating a single message. Every call that reaches per-user content takes
 * a UserToken and a ContentLanguage, while the two feedback-topic pairs take none.
 */
package it.jalbedex.app.domain.usecase.aiChat

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.aiChat.Conversation
import it.jalbedex.app.entity.aiChat.MessageAi
import it.jalbedex.app.entity.aiChat.MessageFeedbackDTO
import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.feedback.Feedback

interface AiChatRepository {

    /**
     * The FromPrefs pair is non-suspending and so can be called outside a coroutine, unlike the
     * matching Response pair below, which suspends.
     */
    fun getPositiveFeedbackFromPrefs(): List<DomainFeedbackTopic>

    fun getNegativeFeedbackFromPrefs(): List<DomainFeedbackTopic>

    suspend fun loadAbstracts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookIds: List<String>
    ): List<Abstract>

    suspend fun getPositiveFeedbackResponse(): List<DomainFeedbackTopic>

    suspend fun getNegativeFeedbackResponse(): List<DomainFeedbackTopic>

    suspend fun initConversation(
        token: UserToken,
        contentLanguage: ContentLanguage
    ): Conversation

    suspend fun sendMessage(
        token: UserToken,
        contentLanguage: ContentLanguage,
        text: String,
        conversationId: String
    ): MessageAi

    suspend fun getChronology(
        token: UserToken,
        contentLanguage: ContentLanguage
    ): List<Chronology>

    suspend fun getMessageFromChronology(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String
    ): List<MessageAi>

    suspend fun deleteChronology(
        token: UserToken,
        contentLanguage: ContentLanguage
    )

    suspend fun deleteChronologyItem(
        token: UserToken,
        contentLanguage: ContentLanguage,
        chatId: String
    )

    /**
     * Comment is nullable, so a rating can be sent without text; the rated message is identified
     * by both messageId and conversationId.
     */
    suspend fun sendFeedbackMessage(
        token: UserToken,
        contentLanguage: ContentLanguage,
        messageId: String,
        comment: String?,
        feedback: Feedback,
        conversationId: String
    ): MessageFeedbackDTO
}
