/*
 * Describes a media item to open, with an optional chapter for abstracts and articles, and turns
 * it to and from a string. The string is a type tag followed by fields, all joined by double
 * underscores. decode reads such a string back. toMediaId drops the chapter to give the matching
 * MediaId.
 */
package it.jalbedex.app.entity.media

sealed class MediaArg {
    /**
     * Chapter is discarded; Book keeps both its abstract and book ids.
     */
    fun toMediaId(): MediaId {
        return when (this) {
            is Abstract -> MediaId.Abstract(
                abstractId = abstractId
            )

            is Book -> MediaId.Book(
                abstractId = abstractId,
                bookId = bookId
            )

            is TheUpdate -> MediaId.TheUpdate(
                newsId = newsId
            )

            is Article -> MediaId.Article(
                articleId = articleId
            )
        }
    }

    /**
     * Example: Abstract("a1", 3) gives "abstract__a1__3", Abstract("a1") gives "abstract__a1", and
     * Book("a1", "b2") gives "book__a1__b2".
     */
    fun encode(): String {
        return when (this) {
            is Abstract -> {
                "${ABSTRACT}__$abstractId${chapter?.let { "__$it" } ?: ""}"
            }

            is Article -> {
                "${ARTICLE}__$articleId${chapter?.let { "__$it" } ?: ""}"
            }

            is Book -> {
                "${BOOK}__${abstractId}__$bookId"
            }

            is TheUpdate -> {
                "${THE_UPDATE}__$newsId"
            }
        }
    }

    companion object {
        /**
         * These tags equal MediaId's prefixes, so a chapterless arg encodes to the same string as
         * its MediaId.
         */
        private const val BOOK = "book"
        private const val ABSTRACT = "abstract"
        private const val ARTICLE = "article"
        private const val THE_UPDATE = "the_update"

        /**
         * An unknown tag returns null, and so does empty input, since split then yields a single
         * empty part. A known tag with too few parts throws IndexOutOfBoundsException at parts[1]
         * or parts[2]. Parts beyond those read are ignored.
         */
        fun decode(input: String): MediaArg? {
            // Split the string by double underscores
            val parts = input.split("__")

            // Check whether the first part is a known identifier
            return parts.firstOrNull()?.let { identifier ->
                when (identifier) {
                    // Needs at least three parts: tag, abstract id, book id.
                    BOOK -> Book(
                        abstractId = parts[1],
                        bookId = parts[2]
                    )

                    // The third part is optional; a non-numeric value there throws
                    // NumberFormatException from toInt.
                    ABSTRACT -> Abstract(
                        abstractId = parts[1],
                        chapter = parts.getOrNull(2)?.toInt()
                    )

                    ARTICLE -> Article(
                        articleId = parts[1],
                        chapter = parts.getOrNull(2)?.toInt()
                    )

                    THE_UPDATE -> TheUpdate(
                        newsId = parts[1]
                    )

                    else -> null
                }
            }

        }
    }

    data class Abstract(
        val abstractId: String,
        val chapter: Int? = null
    ) : MediaArg()

    data class Book(
        val abstractId: String,
        val bookId: String
    ) : MediaArg()


    data class Article(
        val articleId: String,
        val chapter: Int? = null
    ) : MediaArg()

    data class TheUpdate(
        val newsId: String
    ) : MediaArg()

}
