/*
 * Carries the optional progress object of a reaction. Moshi binds it to the JSON key "progress",
 * and it is null when absent.
 */
package it.jalbedex.app.data.repository.theupdate.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.data.datasource.network.response.progress.ProgressResponse

data class TheUpdateReactionResponse(
    @Json(name = "progress") val progress: ProgressResponse? = null
)
