/*
 * Wraps the parsed tag list; a missing list gives an empty result, and entries that toTag rejects
 * are dropped.
 */
package it.jalbedex.app.data.repository.tag.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.tag.Tag

data class TagsResponse(
    @Json(name = "tags") val tags: List<TagResponse>? = null
) {

    fun toTags(): List<Tag> = tags?.mapNotNull { it.toTag() } ?: emptyList()
}
