/*
 * Moshi mapping of a podcast's translated text and images, where several JSON keys differ from the
 * property names, so "img" fills alterImg and "alter_img" fills authorImg.
 */
package it.jalbedex.app.data.repository.podcast.network.response

import com.squareup.moshi.Json

data class PodcastTranslationResponse(
    @Json(name = "title")       val title       : String? = null,
    @Json(name = "catchline")   val catchline   : String? = null,
    @Json(name = "description") val description : String? = null,
    @Json(name = "img")         val alterImg    : String? = null,
    @Json(name = "588x588_JPEG_80")
    val img: String? = null,
    @Json(name = "392x392_JPEG_80")
    val smallImg: String? = null,
    @Json(name = "alter_img")
    val authorImg: String? = null,
    @Json(name = "publish_state")
    val publishState: String? = null
)
