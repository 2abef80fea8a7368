/*
 * Shared response for recommendations, suggestions and most viewed abstracts; the JSON books array
 * maps to abstracts.
 */
package it.jalbedex.app.data.repository.abstracts.recommended.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse

data class RecommendedAbstractsResponse(
    @Json(name = "books") val abstracts: List<AbstractResponse>,
)
