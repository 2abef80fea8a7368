/*
 * Implements the AI chat repository on top of network, remote config, shared preferences and the
 * content database. Each of the seven chat calls goes through apiAuthErrorInterceptor.execute with
 * RequestExtra.SendMessageAi, and the lambda's bearerToken is what authorises the AiChatApi
 * request. Feedback topic lists are read from the CMS remote config as JSON, mapped to domain
 * objects and cached in prefs under two keys. The FromPrefs readers only return that cache, so
 * they yield topics only after the matching fetch method has saved them. loadAbstracts fetches
 * abstracts by book id and stores them in ContentDatabase before returning them.
 */
package it.jalbedex.app.data.repository.aiChat

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import dagger.hilt.android.qualifiers.ApplicationContext

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.datasource.network.request.SearchRequest
import it.jalbedex.app.data.jsonUtil.JsonUtil
import it.jalbedex.app.data.repository.abstracts.network.AbstractSearchApi
import it.jalbedex.app.data.repository.aiChat.network.AiChatApi
import it.jalbedex.app.data.repository.aiChat.network.request.MessageFeedbackRequest
import it.jalbedex.app.data.repository.aiChat.network.request.SendMessageRequest
import it.jalbedex.app.data.repository.aiChat.network.response.FeedbackTopicResponse
import it.jalbedex.app.data.repository.cms.CmsApi
import it.jalbedex.app.domain.usecase.aiChat.AiChatRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.aiChat.Conversation
import it.jalbedex.app.entity.aiChat.MessageAi
import it.jalbedex.app.entity.aiChat.MessageFeedbackDTO
import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.filter.Order

import javax.inject.Inject

/**
 * Dependencies are injected; prefs holds the cached positive and negative feedback topic lists as
 * JSON strings.
 */
class AiChatRepositoryImpl @Inject constructor(
    private val api: AiChatApi,
    private val apiCsm: CmsApi,
    private val apiAbstract: AbstractSearchApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase,
    private val prefs: SharedPreferences,
    @ApplicationContext val context: Context
) : AiChatRepository {

    /**
     * Sends the user's text to the streaming endpoint of the given conversation and maps the reply
     * to a MessageAi.
     */
    override suspend fun sendMessage(
        token: UserToken,
        contentLanguage: ContentLanguage,
        text: String,
        conversationId: String
    ): MessageAi {
        return apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SendMessageAi
        ) {
            // Only text and returnMeta are taken from the built request; returnMeta is sent as one
            // comma-joined string, so a list of "a" and "b" becomes "a,b".
            val request = SendMessageRequest.build(text)
            // The content language code is passed twice, both as contentLanguage and as lang.
            api.sendStreamingMessage(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                conversationId = conversationId,
                lang = contentLanguage.code,
                text = request.text,
                returnMeta = request.returnMeta.joinToString(",")
            ).toSendMessage()
        }
    }

    /**
     * Starts a new conversation for the user and content language and maps the response to a
     * Conversation.
     */
    override suspend fun initConversation(
        token: UserToken,
        contentLanguage: ContentLanguage
    ) : Conversation {

        return apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SendMessageAi
        ) {
            api.initConversation(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code
            ).toConversation()
        }
    }

    /**
     * Fetches the user's past chats for the content language and maps them with toChronology.
     */
    override suspend fun getChronology(
        token: UserToken,
        contentLanguage: ContentLanguage
    ): List<Chronology> {

        return apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SendMessageAi
        ) {
            api.getChronology(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code
            ).toChronology()
        }
    }

    /**
     * Deletes the whole chat history; the interceptor's result is Unit, so nothing is returned to
     * the caller.
     */
    override suspend fun deleteChronology(token: UserToken, contentLanguage: ContentLanguage) {
        return apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SendMessageAi
        ) {
            api.deleteChronology(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code
            )
        }
    }

    /**
     * Deletes a single history entry, identified by chatId.
     */
    override suspend fun deleteChronologyItem(
        token: UserToken,
        contentLanguage: ContentLanguage,
        chatId: String
    ) {

        return apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SendMessageAi
        ) {
            api.deleteChronologyItem(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                chatId = chatId
            )
        }
    }

    /**
     * Sends feedback on one message; comment may be null and is handed as-is to
     * MessageFeedbackRequest.build together with messageId and feedback.
     */
    override suspend fun sendFeedbackMessage(
        token: UserToken,
        contentLanguage: ContentLanguage,
        messageId: String,
        comment: String?,
        feedback: Feedback,
        conversationId: String
    ): MessageFeedbackDTO {
        return apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SendMessageAi
        ) {
            // The request body is the fourth, positional argument after the named ones, and the
            // reply is mapped with toMessageFeedbackDTO.
            api.sendFeedbackMessage(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                conversationId = conversationId,
                MessageFeedbackRequest.build(messageId, comment, feedback)
            ).toMessageFeedbackDTO()
        }
    }

    /**
     * Loads the messages of one past chat, passing id positionally, and maps the reply to a list
     * of MessageAi.
     */
    override suspend fun getMessageFromChronology(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String
    ): List<MessageAi> {
        return apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SendMessageAi
        ) {
            api.getMessageFromChronology(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                id
            ).toSendMessages()
        }
    }

    /**
     * Downloads the entire remote config, takes the first entry whose param is the positive
     * feedback key, and parses its strVal as a JSON list of FeedbackTopicResponse. A null parse
     * result falls back to an empty list.
     */
    override suspend fun getPositiveFeedbackResponse(): List<DomainFeedbackTopic> {
        val listType = Types.newParameterizedType(
            List::class.java,
            FeedbackTopicResponse::class.java
        )

        // The parameterized List type is needed so Moshi builds an adapter for the element type,
        // not a raw List.
        val adapter: JsonAdapter<List<FeedbackTopicResponse>> = JsonUtil.moshi.adapter(listType)
        val responseApi = apiCsm.getRemoteConfig().toCmsRemoteConfig()
        val responseFeedbackTopicLevelList = adapter.fromJson(responseApi.configs.firstOrNull {
            it.param == "android::coach_ai_positive_feedback"
        }?.strVal ?: "") ?: emptyList()

        // Each topic is converted together with its nested translations before caching.
        val response = responseFeedbackTopicLevelList.map { it.toDomainFeedbackTopicWithNestedTranslations() }

        // Overwrites any previously cached positive list, so the prefs copy always matches the
        // last successful fetch.
        save(response, FEEDBACK_TOPIC_POSITIVE_KEY)
        return response
    }

    /**
     * Same flow as the positive variant, but reads the negative feedback config entry and caches
     * under the negative key.
     */
    override suspend fun getNegativeFeedbackResponse(): List<DomainFeedbackTopic> {
        val listType = Types.newParameterizedType(
            List::class.java,
            FeedbackTopicResponse::class.java
        )

        val adapter: JsonAdapter<List<FeedbackTopicResponse>> = JsonUtil.moshi.adapter(listType)

        val responseApi = apiCsm.getRemoteConfig().toCmsRemoteConfig()
        val responseFeedbackTopicLevelList = adapter.fromJson(responseApi.configs.firstOrNull {
            it.param == "android::coach_ai_negative_feedback"
        }?.strVal ?: "") ?: emptyList()

        val response = responseFeedbackTopicLevelList.map { it.toDomainFeedbackTopicWithNestedTranslations() }

        save(response, FEEDBACK_TOPIC_NEGATIVE_KEY)
        return response
    }

    /**
     * Reads the JSON that save wrote under the positive key; a null from getString or from parsing
     * becomes an empty list.
     */
    override fun getPositiveFeedbackFromPrefs(): List<DomainFeedbackTopic> {
        val listType = Types.newParameterizedType(List::class.java, DomainFeedbackTopic::class.java)
        val adapter: JsonAdapter<List<DomainFeedbackTopic>> = JsonUtil.moshi.adapter(listType)

        return prefs.getString(FEEDBACK_TOPIC_POSITIVE_KEY, "")?.let { adapter.fromJson(it) }
            ?: emptyList()
    }

    /**
     * Mirror of the positive reader for the negative key.
     */
    override fun getNegativeFeedbackFromPrefs(): List<DomainFeedbackTopic> {
        val listType = Types.newParameterizedType(List::class.java, DomainFeedbackTopic::class.java)
        val adapter: JsonAdapter<List<DomainFeedbackTopic>> = JsonUtil.moshi.adapter(listType)

        return prefs.getString(FEEDBACK_TOPIC_NEGATIVE_KEY, "")?.let { adapter.fromJson(it) }
            ?: emptyList()
    }

    /**
     * Serialises the list with Moshi and stores it under key, replacing any earlier value; the
     * readers parse it back with the same List of DomainFeedbackTopic type.
     */
    private fun save(levelList: List<DomainFeedbackTopic>, key: String) {
        val listType = Types.newParameterizedType(List::class.java, DomainFeedbackTopic::class.java)
        val adapter: JsonAdapter<List<DomainFeedbackTopic>> = JsonUtil.moshi.adapter(listType)

        val serializedConfig = adapter.toJson(levelList)
        // The core-ktx edit block applies the change by default rather than committing
        // synchronously.
        prefs.edit {
            putString(key, serializedConfig)
        }
    }

    /**
     * Searches abstracts restricted to bookIds, caches the results in the database for the content
     * language, and returns the same list that was stored.
     */
    override suspend fun loadAbstracts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookIds: List<String>
    ): List<Abstract> {
        // This call uses RequestExtra.SearchAbstracts rather than the chat extra used by the other
        // network calls.
        val searchAbstracts = apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SearchAbstracts
        ) {
            // Only the ids narrow this search, since the other filters are empty. With limit 20
            // and offset 0, at most the first 20 matches come back even if bookIds is longer.
            apiAbstract.getAbstracts(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                request = SearchRequest.build(
                    text = "",
                    tags = emptyList(),
                    categories = emptyList(),
                    progress = emptyList(),
                    order = Order.Discover,
                    limit = 20,
                    offset = 0,
                    skills = emptyList(),
                    ids = bookIds
                )
            )
        }.mapNotNull {
            // Responses whose toAbstract yields null are dropped, so the result can hold fewer
            // items than bookIds.
            it.toAbstract()
        }

        saveSearch(contentLanguage, searchAbstracts)
        return searchAbstracts
    }

    /**
     * Inserts the abstracts into the content database under the given content language.
     */
    private suspend fun saveSearch(contentLanguage: ContentLanguage, abstracts: List<Abstract>) {
        database.insertAbstracts(
            contentLanguage = contentLanguage,
            abstracts = abstracts
        )
    }

    /**
     * The keys are shared by save and the FromPrefs readers; renaming one makes the readers miss
     * data already cached under the old key.
     */
    companion object {
        private const val FEEDBACK_TOPIC_POSITIVE_KEY = "feedback_topic_positive_list"
        private const val FEEDBACK_TOPIC_NEGATIVE_KEY = "feedback_topic_negative_list"
    }
}
