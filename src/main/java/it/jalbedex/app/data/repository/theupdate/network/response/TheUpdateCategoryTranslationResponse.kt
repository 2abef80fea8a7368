/*
 * Moshi response holding a category's translated name and publish state, both possibly absent.
 */
package it.jalbedex.app.data.repository.theupdate.network.response

import com.squareup.moshi.Json

data class TheUpdateCategoryTranslationResponse(
    @Json(name = "publish_state")
    val publishState: String? = null,
    @Json(name = "name")
    val name: String? = null
)
