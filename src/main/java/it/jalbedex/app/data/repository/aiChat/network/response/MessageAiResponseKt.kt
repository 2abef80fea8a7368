/*
 * Helpers shared by the message responses. The first decodes the refs JSON string into reference
 * responses. The second wraps quoted book titles in the message text with links, and sorts the
 * references by whether a link was placed.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Types

import it.jalbedex.app.data.jsonUtil.JsonUtil
import it.jalbedex.app.entity.aiChat.LinkResult
import it.jalbedex.app.entity.aiChat.Reference

fun String?.getReferences(): List<ReferenceResponse>? {
    val reference = Types.newParameterizedType(
        MutableList::class.java,
        ReferenceResponse::class.java
    )
    val referenceAdapter = JsonUtil.moshi.adapter<List<ReferenceResponse>>(reference)
    // Null or empty refs yield null, which callers turn into an empty list. Malformed JSON
    // surfaces as the adapter's exception.
    return if (this.isNullOrEmpty()) null
    else referenceAdapter.fromJson(this)
}

fun applyBookLinksAndTrackReferences(
    content: String,
    references: List<Reference>
): LinkResult {
    // Curly single quotes in both the text and the titles are folded to ASCII apostrophes, so a
    // title typed as Don’t still matches "Don't".
    var updatedText = content
        .replace('\u2019', '\'')
        .replace('\u2018', '\'')

    val linkedReferences = mutableListOf<Reference>()
    val unlinkedReferences = mutableListOf<Reference>()
    // References without a book id appear in neither returned list.
    references.filter { !it.bookId.isNullOrEmpty() }
        .forEach { reference ->
            val bookId = reference.bookId
            val bookName = reference.book
                .trim()
                .replace('\u2019', '\'')
                .replace('\u2018', '\'')
            // Only a title wrapped in straight double quotes matches, ignoring case. Only its
            // first occurrence is linked, and the anchor keeps the text's own casing.
            val regex =
                Regex(
                    pattern = "\"(${Regex.escape(bookName)})\"",
                    option = RegexOption.IGNORE_CASE
                )
            val match = regex.find(updatedText)
            if (match != null) {
                val bookTag = "<a href=\"$bookId\">${match.groupValues[1]}</a>"
                updatedText = updatedText.replaceRange(match.range, bookTag)
                linkedReferences.add(reference)
            } else {
                unlinkedReferences.add(reference)
            }
        }

    return LinkResult(
        updatedText,
        linkedReferences,
        unlinkedReferences
    )
}
