/*
 * Holds the URLs of four thumbnail variants, each read from its own JSON key and null when that
 * key is absent.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

data class SkillThumbsResponse(
    @Json(name = "663x414_JPEG_80")
    val rectangularImage: String? = null,
    @Json(name = "442x276_JPEG_80")
    val rectangularSmallImage: String? = null,
    @Json(name = "885x552_JPEG_80")
    val rectangularDetailImage: String? = null,
    @Json(name = "590x368_JPEG_80")
    val rectangularSmallDetailImage: String? = null
)
