/*
 * Wraps the progress object of a book response, and toBook returns null when it is missing.
 */
package it.jalbedex.app.data.repository.book.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.progress.ProgressResponse

data class BookReactionResponse(
    @Json(name = "progress")
    val progress: ProgressResponse? = null,
)
