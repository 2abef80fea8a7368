/*
 * Holds the parsed per-category feedback list read from the "data" JSON key.
 */
package it.jalbedex.app.data.repository.category.network.response

import com.squareup.moshi.Json

data class CategoriesWithFeedbackResponse(
    @Json(name = "data") val feedbacks: List<CategoryWithFeedbackResponse>? = null
)
