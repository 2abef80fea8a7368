package it.jalbedex.app.entity.media

import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.book.Book
import it.jalbedex.app.entity.theupdate.TheUpdateDetail
import kotlinx.serialization.Serializable

@Serializable
sealed class Media {

    /**
     * Each subtype derives id from the entity it wraps rather than storing its own, so it always
     * matches that entity.
     */
    abstract val id: String

    @Serializable
    data class AbstractMedia(val abstractDetail: AbstractDetail) : Media() {

        override val id: String
            get() = abstractDetail.id

        companion object {

            fun mock() = AbstractMedia(AbstractDetail.mock())

        }

    }

    data class BookMedia(
        val book: Book,
        val abstract: AbstractDetail,
    ) : Media() {

        /**
         * The id comes from the book, not from the abstract, even though both are carried.
         */
        override val id: String
            get() = book.id

    }

    @Serializable
    data class ArticleMedia(val article: ArticleDetail) : Media() {

        override val id: String
            get() = article.id

        companion object {

            fun mock() = ArticleMedia(ArticleDetail.mock())

        }

    }

    @Serializable
    data class TheUpdateMedia(
        val update: TheUpdateDetail,
        val cookies: Map<String, String>,
        val headers: Map<String, String>,
    ) : Media() {

        override val id: String
            get() = update.id

        companion object {

            /**
             * The mock carries empty cookie and header maps.
             */
            fun mock() = TheUpdateMedia(TheUpdateDetail.mock(), mapOf(), mapOf())

        }

    }

    companion object {

        /**
         * The default mock is the abstract variant.
         */
        fun mock() = AbstractMedia.mock()

    }

}
