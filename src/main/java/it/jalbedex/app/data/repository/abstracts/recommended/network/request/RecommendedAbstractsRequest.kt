/*
 * Request body holding only the number of recommended abstracts to return.
 */
package it.jalbedex.app.data.repository.abstracts.recommended.network.request

data class RecommendedAbstractsRequest(
    val limit: Int,
)
