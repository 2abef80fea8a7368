/*
 * Holds an expert's translation fields as Moshi decodes them, all nullable; image and description
 * feed both entities, and htmlDescription is required only for ExpertDetail.
 */
package it.jalbedex.app.data.repository.expert.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse

data class ExpertTranslationResponse(
    @Json(name = "img")
    val image: String? = null,

    @Json(name = "txt_desc")
    val description: String? = null,

    @Json(name = "html_desc")
    val htmlDescription: String? = null,

    @Json(name = "books")
    val books: List<AbstractResponse>? = null
)
