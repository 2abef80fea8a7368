/*
 * Maps one parsed category and its translation to a domain Category.
 */
package it.jalbedex.app.data.repository.category.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.category.Category

data class CategoryResponse(
    @Json(name = "translation") val translation: CategoryTranslationResponse? = null,
    @Json(name = "id") val id: String? = null
) {
    fun toCategory(): Category? {
        val name = translation?.name
        val image = translation?.image
        val imageDark = translation?.imageDark
        val id = id
        // Returns null unless the id, name, image and dark image are all present; for example, a
        // missing translation yields null.
        return if (id == null || name == null || image == null || imageDark == null)
            null else
            Category(id, name, image, imageDark)
    }
}
