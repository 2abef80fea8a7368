/*
 * Parses a chapter with nullable fields and converts it either to a full Chapter or to a lighter
 * ChapterInfo without the body.
 */
package it.jalbedex.app.data.datasource.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.chapter.ChapterInfo

data class ChapterResponse(
    @Json(name = "number")
    val number: Int? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "body")
    val body: String? = null,
) {

    fun toChapter(): Chapter? {
        val title = title?.emptyOrBlankToNull()
        // After emptyOrBlankToNull, every {{...}} span is removed. Because the match is lazy,
        // "a{{x}}b{{y}}c" becomes "abc". A span that crosses a newline is kept, because the dot
        // does not match line breaks.
        val body = body?.emptyOrBlankToNull()
            ?.replace(
                Regex("\\{\\{.*?\\}\\}"),
                ""
            )
        // A body left empty by the removal still passes this check, because it is an empty string
        // rather than null.
        return if (number != null && title != null && body != null) {
            Chapter(
                number = number,
                title = title,
                body = body,
            )
        } else {
            null
        }
    }

    /**
     * Unlike toChapter, this needs only number and title.
     */
    fun toChapterInfo(): ChapterInfo? = if (number != null && title != null) {
        ChapterInfo(
            number,
            title,
        )
    } else {
        null
    }
}
