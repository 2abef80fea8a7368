/*
 * Holds the "book" object of a Moshi-decoded abstract payload and turns it into an
 * AbstractPreview. Every property is nullable with a null default, so a missing JSON key decodes
 * without error and toAbstractPreview decides which gaps are fatal. AbstractResponse reads these
 * same properties for its fuller conversions.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.data.datasource.network.response.AuthorResponse
import it.jalbedex.app.data.repository.category.network.response.CategoryResponse
import it.jalbedex.app.data.repository.tag.network.response.TagResponse
import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.entity.abstracts.AbstractPreview

/**
 * The JSON key "favourite" is read into the property named library.
 */
data class AbstractDetailsResponse(
    @Json(name = "translation")
    val translation: AbstractTranslationResponse? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "categories")
    val categories: List<CategoryResponse>? = null,
    @Json(name = "free")
    val free: Boolean? = null,
    @Json(name = "authors")
    val authors: List<AuthorResponse>? = null,
    @Json(name = "tags")
    val tags: List<TagResponse>? = null,
    @Json(name = "favourite")
    val library: Boolean? = null
) {

    fun toAbstractPreview(): AbstractPreview? {
        val id = id.emptyOrBlankToNull()
        val title = translation?.title
        val catchline = translation?.catchline
        val authors = authors?.mapNotNull { it.toAuthor() } ?: emptyList()
        val free = free
        val coverUrl = translation?.coverUrl
        val thumbs = translation?.thumbs?.toThumbs()
        // Only id, title, catchline and free are required; if any one is missing, the result is
        // null. Authors fall back to an empty list, and coverUrl and thumbs may stay null. Unlike
        // the AbstractResponse conversions, thumbs stays null here when the translation has none,
        // instead of becoming a Thumbs object.
        return if (
            id != null
            && title != null
            && catchline != null
            && free != null
        ) {
            AbstractPreview(
                id = id,
                title = title,
                catchline = catchline,
                authors = authors,
                free = free,
                coverUrl = coverUrl,
                thumbs = thumbs
            )
        } else {
            null
        }
    }
}
