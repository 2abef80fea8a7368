/*
 * Request body in which Moshi writes the feedback list under the JSON key data.
 */
package it.jalbedex.app.data.repository.category.network.request

import com.squareup.moshi.Json

data class CategoriesFeedbacksRequest(
    @Json(name = "data")
    val feedbacks: List<CategoryFeedbackRequest>? = null
)
