/*
 * Request body that carries the message text together with a list of metadata keys. build always
 * requests the same four keys: book and chapter ids, book, and chapter title.
 */
package it.jalbedex.app.data.repository.aiChat.network.request

import com.squareup.moshi.Json

data class SendMessageRequest(
    @Json(name = "text") val text: String?,
    @Json(name = "return_meta") val returnMeta: List<String>,
) {
    companion object {
        fun build(text: String?) = SendMessageRequest(
            text = text,
            returnMeta = listOf("book_id", "book", "chapter_id", "chapter_title")
        )
    }
}
