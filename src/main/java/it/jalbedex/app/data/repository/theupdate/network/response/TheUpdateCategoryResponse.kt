/*
 * Moshi response for a category whose name sits in a nested translation object;
 * toTheUpdateCategory flattens it.
 */
package it.jalbedex.app.data.repository.theupdate.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.theupdate.TheUpdateCategory

data class TheUpdateCategoryResponse(
    @Json(name = "translation")
    val translation: TheUpdateCategoryTranslationResponse? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "slug")
    val slug: String? = null
) {
    fun toTheUpdateCategory(): TheUpdateCategory? {
        val translation = translation?.name
        // Needs all three values, so a missing translation object, or one without a name, yields
        // null instead of a partial category.
        if (id == null || slug == null || translation == null) return null
        return TheUpdateCategory(
            id = id,
            slug = slug,
            name = translation
        )
    }
}
