/*
 * Wraps feedback in a list under the JSON key "data", ready for Moshi serialization.
 */
package it.jalbedex.app.data.datasource.network.request

import com.squareup.moshi.Json
import it.jalbedex.app.entity.feedback.Feedback

data class FeedbackListRequest(
    @Json(name = "data")
    val data: List<FeedbackRequest>,
) {

    companion object {

        /**
         * Always yields a one-item list built by FeedbackRequest.build.
         */
        fun build(feedback: Feedback): FeedbackListRequest = FeedbackListRequest(
            data = listOf(FeedbackRequest.build(feedback)),
        )
    }
}
