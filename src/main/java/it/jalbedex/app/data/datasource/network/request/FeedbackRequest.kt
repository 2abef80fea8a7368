/*
 * Encodes a Feedback value as a keyed integer entry, the item that FeedbackListRequest carries in
 * its data list.
 */
package it.jalbedex.app.data.datasource.network.request

import com.squareup.moshi.Json
import it.jalbedex.app.entity.feedback.Feedback

data class FeedbackRequest(
    @Json(name = "key")
    val key: String,
    @Json(name = "ival")
    val intValue: Int,
) {

    companion object {

        private const val feedbackKey = "liked"

        fun build(feedback: Feedback): FeedbackRequest = FeedbackRequest(
            key = feedbackKey,
            intValue = when (feedback) {
                // The key is always "liked". Like sends 1, Dislike sends -1 and Empty sends 0.
                Feedback.Empty -> 0
                Feedback.Like -> 1
                Feedback.Dislike -> -1
            },
        )
    }
}
