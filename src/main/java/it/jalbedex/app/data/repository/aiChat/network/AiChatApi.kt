/*
 * Declares the Retrofit interface for the AI chat backend: listing, reading, creating and deleting
 * conversations, streaming a reply, and posting a score for a message. Every call is a suspend
 * function. Each one sends an Authorization header, with the token passed exactly as given, and an
 * Accept-Language header. Responses are Moshi-annotated DTOs that callers map to entities, for
 * example through toChronology or toConversation.
 */
package it.jalbedex.app.data.repository.aiChat.network

import it.jalbedex.app.data.repository.aiChat.network.request.MessageFeedbackRequest
import it.jalbedex.app.data.repository.aiChat.network.response.ChronologyResponse
import it.jalbedex.app.data.repository.aiChat.network.response.ConversationResponse
import it.jalbedex.app.data.repository.aiChat.network.response.MessageAiResponse
import it.jalbedex.app.data.repository.aiChat.network.response.MessageFeedbackResponse
import it.jalbedex.app.data.repository.aiChat.network.response.MessagesAiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AiChatApi {
    @GET("v1/conversations")
    suspend fun getChronology(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
    ): ChronologyResponse

    /**
     * The path is the same as getChronology and initConversation, and only the HTTP method tells
     * them apart; with no return type, no body is parsed.
     */
    @DELETE("v1/conversations")
    suspend fun deleteChronology(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
    )

    @GET("v1/conversations/{conversationId}")
    suspend fun getMessageFromChronology(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("conversationId") conversationId: String,
    ): MessagesAiResponse

    @DELETE("v1/conversations/{chatId}")
    suspend fun deleteChronologyItem(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("chatId") chatId: String,
    )

    @POST("v1/conversations")
    suspend fun initConversation(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
    ): ConversationResponse

    @GET("v1/streaming/conversations/{conversationId}")
    suspend fun sendStreamingMessage(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("conversationId") conversationId: String,
        @Query("lang") lang: String,
        @Query("q") text: String?,
        @Query("rm") returnMeta: String,
    ): MessageAiResponse

    /**
     * The body is normally built by MessageFeedbackRequest.build, which sets the score's message
     * id and value.
     */
    @POST("v1/conversations/{conversationId}/scores")
    suspend fun sendFeedbackMessage(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("conversationId") conversationId: String,
        @Body request: MessageFeedbackRequest,
    ): MessageFeedbackResponse
}
