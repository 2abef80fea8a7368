/*
 * Moshi-mapped JSON for per-user metadata: progress, favourite flag, feedback and note, each
 * nullable with a null default, so the object can be built with no arguments.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.data.datasource.network.response.FeedbackResponse
import it.jalbedex.app.data.datasource.network.response.progress.ProgressResponse

data class UserMetaResponse(
    @Json(name = "progress") val progress: ProgressResponse? = null,
    @Json(name = "favourite") val favourite: Boolean? = null,
    @Json(name = "feedback") val feedback: FeedbackResponse? = null,
    @Json(name = "note") val note: NoteResponse? = null,
)
