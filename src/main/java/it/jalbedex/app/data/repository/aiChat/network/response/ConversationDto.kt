/*
 * One conversation summary from the chronology list. toConversation copies id, userId and title
 * unchanged into a Chronology and turns the createdAt text into an OffsetDateTime.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.entity.aiChat.Chronology
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class ConversationDto(
    @Json(name = "id") val id: String,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "title") val title: String,
) {
    /**
     * ISO_OFFSET_DATE_TIME needs text that includes a zone offset, and parse throws when the
     * offset is missing. That parse runs inside catchToNull.
     */
    fun toConversation(): Chronology = Chronology(
        id = id,
        createdAt = catchToNull { OffsetDateTime.parse(createdAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME) },
        userId = userId,
        title = title
    )
}
