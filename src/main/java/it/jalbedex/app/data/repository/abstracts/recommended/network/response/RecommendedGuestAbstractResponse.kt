/*
 * One guest recommendation card with every JSON field optional, turned into an AbstractGuest only
 * when its required text fields are present.
 */
package it.jalbedex.app.data.repository.abstracts.recommended.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractThumbsResponse
import it.jalbedex.app.data.repository.abstracts.network.response.toThumbs
import it.jalbedex.app.entity.abstracts.AbstractGuest

data class RecommendedGuestAbstractResponse(
    @Json(name = "book_id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "catchline") val catchline: String? = null,
    @Json(name = "cover_url") val coverUrl: String? = null,
    @Json(name = "thumbs") val thumbs: AbstractThumbsResponse? = null,
    @Json(name = "authors") val authors: List<String>? = null,
) {
    // Null when id, title or catchline is missing
    fun toAbstractGuest(): AbstractGuest? =
        if (id != null && title != null && catchline != null) {
            // Only the three checked fields are required; missing authors become an empty list,
            // coverUrl may stay null, and thumbs is passed to toThumbs even when null.
            AbstractGuest(
                id = id,
                title = title,
                catchline = catchline,
                authors = authors.orEmpty(),
                coverUrl = coverUrl,
                thumbs = thumbs.toThumbs(),
            )
        } else {
            null
        }
}
