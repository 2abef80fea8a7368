/*
 * The generated Moshi adapter reads the "conversations" array. toChronology maps each entry to a
 * Chronology and keeps the server's order, so an empty array gives an empty list.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.jalbedex.app.entity.aiChat.Chronology

@JsonClass(generateAdapter = true)
data class ChronologyResponse(
    @Json(name = "conversations") val conversations: List<ConversationDto>,
) {
    fun toChronology(): List<Chronology> = conversations.map(ConversationDto::toConversation)
}
