/*
 * Moshi model for one AI chat reference, with a generated adapter reading the capitalized Metadata
 * and Score keys.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.jalbedex.app.entity.aiChat.Reference

@JsonClass(generateAdapter = true)
data class ReferenceResponse(
    @Json(name = "Metadata")
    val metadata: MetadataResponse,

    @Json(name = "Score")
    val score: Double,
) {
    /**
     * Copies book and bookId from the nested metadata beside the score.
     */
    fun toReference(): Reference {
        return Reference(
            book = metadata.book,
            bookId = metadata.bookId,
            score = score,
        )
    }
}
