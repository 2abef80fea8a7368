/*
 * Moshi response for one content item: id, type, date and publish date kept as unparsed strings, a
 * nested translation and its category list, every field defaulting to null.
 */
package it.jalbedex.app.data.repository.theupdate.network.response

import com.squareup.moshi.Json

data class TheUpdateContentResponse(
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "translation")
    val translation: TheUpdateTranslationResponse? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "categories")
    val categories: List<TheUpdateCategoryResponse>? = null,
    @Json(name = "publish_date")
    val publishDate: String? = null,
    @Json(name = "type")
    val type: String? = null
)
