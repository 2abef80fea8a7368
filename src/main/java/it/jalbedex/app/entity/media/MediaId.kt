/*
 * Identifies a media item without any chapter and turns it to and from a string made of a type tag
 * and ids joined by double underscores. decode parses what encode produces, and id picks the
 * single key of each variant.
 */
package it.jalbedex.app.entity.media

sealed class MediaId {
    /**
     * Book yields bookId only; its abstractId is left out.
     */
    val id: String
        get() = when (this) {
            is Abstract -> abstractId
            is Book -> bookId
            is Article -> articleId
            is TheUpdate -> newsId
        }

    fun encode(): String {
        return when (this) {
            is Abstract -> "$ABSTRACT_PREFIX$SEPARATOR$abstractId"
            is Book -> "$BOOK_PREFIX$SEPARATOR$abstractId$SEPARATOR$bookId"
            is Article -> "$ARTICLE_PREFIX$SEPARATOR$articleId"
            is TheUpdate -> "$THE_UPDATE_PREFIX$SEPARATOR$newsId"
        }
    }

    companion object {
        private const val SEPARATOR = "__"
        private const val BOOK_PREFIX = "book"
        private const val ABSTRACT_PREFIX = "abstract"
        private const val ARTICLE_PREFIX = "article"
        private const val THE_UPDATE_PREFIX = "the_update"

        /**
         * An unknown or empty tag returns null. Missing id parts throw IndexOutOfBoundsException,
         * and extra parts are ignored. So "abstract__a1__3" from MediaArg.encode decodes to
         * Abstract("a1"), dropping the chapter.
         */
        fun decode(value: String): MediaId? {
            // Split the string by double underscores
            val parts = value.split(SEPARATOR)

            // Check whether the first part is a known identifier
            return when (parts.firstOrNull()) {
                // Book needs three parts; "book__a1" throws at parts[2].
                BOOK_PREFIX -> Book(
                    abstractId = parts[1],
                    bookId = parts[2]
                )

                ABSTRACT_PREFIX -> Abstract(
                    abstractId = parts[1]
                )

                ARTICLE_PREFIX -> Article(
                    articleId = parts[1]
                )

                THE_UPDATE_PREFIX -> TheUpdate(
                    newsId = parts[1]
                )

                else -> null
            }
        }
    }

    data class Abstract(
        val abstractId: String,
    ) : MediaId()

    data class Book(
        val abstractId: String,
        val bookId: String
    ) : MediaId()

    data class Article(
        val articleId: String
    ) : MediaId()


    data class TheUpdate(
        val newsId: String
    ) : MediaId()
}
