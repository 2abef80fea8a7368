/*
 * Top-level quote payload that converts the nested JSON into a Quote entity, or null when key
 * fields are absent.
 */
package it.jalbedex.app.data.repository.quote.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.quote.Quote

data class QuoteResponse(
    @Json(name = "quote") val quote: QuoteDataResponse? = null,
    @Json(name = "reaction") val reaction: QuoteReactionResponse? = null
) {
    fun toQuote(): Quote? {
        val id = quote?.id
        val text = quote?.translation?.text
        val author = quote?.author
        val liked = reaction?.feedback?.liked
        // -1 means disliked, 1 liked, anything else no feedback
        val feedback = when (liked) {
            -1 -> Feedback.Dislike
            1 -> Feedback.Like
            else -> Feedback.Empty
        }
        // Id, text and author are all required, while missing feedback alone still yields a quote
        // with Feedback.Empty.
        return if (id != null && text != null && author != null) Quote(id, text, author, feedback)
        else null
    }
}
