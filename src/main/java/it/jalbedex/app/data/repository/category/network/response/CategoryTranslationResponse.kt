/*
 * Holds a category's translated name and its light and dark image values as parsed from JSON.
 */
package it.jalbedex.app.data.repository.category.network.response

import com.squareup.moshi.Json

data class CategoryTranslationResponse(
    @Json(name = "name") val name: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "image_dark") val imageDark: String? = null,
)
