/*
 * Wraps four content kinds (abstract, book, article, update) in one sealed type so that playback
 * and UI code can read an id, audio, images, links and flags without branching on the kind itself.
 * Each extension property below switches over the four subclasses and reads the matching field
 * from the wrapped detail, with fallbacks where a field can be absent. A book always travels with
 * its abstract, because its title, thumbnails, store link, authors, feedback and flags are read
 * from the abstract rather than from the book.
 */
package it.jalbedex.app.entity.media

import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.book.Book
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.theupdate.TheUpdateDetail
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, every `when` below is exhaustive without an else branch, so adding
 * a subclass forces each extension property to handle it.
 */
@Serializable
sealed class Media {

    /**
     * Each subclass forwards this to the id of the object it wraps.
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

    /**
     * The id comes from the book, while the paired abstract supplies the display data.
     */
    data class BookMedia(
        val book: Book,
        val abstract: AbstractDetail,
    ) : Media() {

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

    /**
     * Cookies and headers travel with the update; the mock passes empty maps for both.
     */
    @Serializable
    data class TheUpdateMedia(
        val update: TheUpdateDetail,
        val cookies: Map<String, String>,
        val headers: Map<String, String>,
    ) : Media() {

        override val id: String
            get() = update.id

        companion object {

            fun mock() = TheUpdateMedia(TheUpdateDetail.mock(), mapOf(), mapOf())

        }

    }

    companion object {

        /**
         * The default mock is the abstract kind.
         */
        fun mock() = AbstractMedia.mock()

    }

}

/**
 * Updates keep their audio in soundUrl instead of an audio object.
 */
val Media.audioUrl: String?
    get() = when (this) {
        is Media.AbstractMedia -> abstractDetail.audio.url
        is Media.ArticleMedia -> article.audio.url
        is Media.BookMedia -> book.audio.url
        is Media.TheUpdateMedia -> update.soundUrl
    }
// Progress is stored in seconds, exposed in milliseconds
val Media.startTime: Long
    get() = 1000L * when (this) {
        is Media.AbstractMedia -> abstractDetail.audioProgress.current
        is Media.ArticleMedia -> article.audioProgress.current
        is Media.BookMedia -> book.audioProgress.current
        is Media.TheUpdateMedia -> update.audioProgress.current
    }
/**
 * Uses the same seconds-to-milliseconds scaling as startTime, so a stored total of 90 becomes
 * 90000.
 */
val Media.estimatedDuration: Long
    get() = 1000L * when (this) {
        is Media.AbstractMedia -> abstractDetail.audioProgress.total
        is Media.ArticleMedia -> article.audioProgress.total
        is Media.BookMedia -> book.audioProgress.total
        is Media.TheUpdateMedia -> update.audioProgress.total
    }

val Media.currentProgress: CurrentProgress
    get() = when (this) {
        is Media.AbstractMedia -> abstractDetail.currentProgress
        is Media.ArticleMedia -> article.currentProgress
        is Media.BookMedia -> book.currentProgress
        is Media.TheUpdateMedia -> update.currentProgress
    }

/**
 * Articles use their episode title, and books show the title of their abstract.
 */
val Media.title: String
    get() = when (this) {
        is Media.AbstractMedia -> abstractDetail.title
        is Media.ArticleMedia -> article.titleEpisode
        is Media.BookMedia -> abstract.title
        is Media.TheUpdateMedia -> this.update.title
    }
/**
 * Missing thumbnails fall back to an empty string; articles try coverUrl first, and updates always
 * use their single imageUrl.
 */
val Media.imageUrlSmall: String
    get() = when (this) {
        is Media.AbstractMedia -> abstractDetail.thumbs.smallThumb ?: ""
        is Media.ArticleMedia -> article.thumbs.smallThumb ?: article.coverUrl ?: ""
        is Media.BookMedia -> abstract.thumbs.smallThumb ?: ""
        is Media.TheUpdateMedia -> this.update.imageUrl
    }

/**
 * Same fallback chain as imageUrlSmall, but using the list thumbnail.
 */
val Media.imageUrlList: String
    get() = when (this) {
        is Media.AbstractMedia -> abstractDetail.thumbs.listThumb ?: ""
        is Media.ArticleMedia -> article.thumbs.listThumb ?: article.coverUrl ?: ""
        is Media.BookMedia -> abstract.thumbs.listThumb ?: ""
        is Media.TheUpdateMedia -> this.update.imageUrl
    }

/**
 * Same fallback chain as imageUrlSmall, but using the carousel thumbnail.
 */
val Media.imageUrlCarousel: String
    get() = when (this) {
        is Media.AbstractMedia -> abstractDetail.thumbs.carouselThumb ?: ""
        is Media.ArticleMedia -> article.thumbs.carouselThumb ?: article.coverUrl ?: ""
        is Media.BookMedia -> abstract.thumbs.carouselThumb ?: ""
        is Media.TheUpdateMedia -> this.update.imageUrl
    }


/**
 * Only updates carry an external reading link; every other kind returns null.
 */
val Media.readUrl: String?
    get() = when (this) {
        is Media.BookMedia -> null
        is Media.AbstractMedia -> null
        is Media.ArticleMedia -> null
        is Media.TheUpdateMedia -> this.update.newsUrl
    }

/**
 * Only books and abstracts link to a store, and a book uses its abstract's link.
 */
val Media.storeUrl: String?
    get() = when (this) {
        is Media.BookMedia -> abstract.storeUrl
        is Media.AbstractMedia -> abstractDetail.storeUrl
        is Media.ArticleMedia -> null
        is Media.TheUpdateMedia -> null
    }

/**
 * Text kinds count as readable when they have at least one chapter, while an update counts when
 * its newsUrl is non-empty.
 */
val Media.isReadable: Boolean
    get() = when (this) {
        is Media.BookMedia -> book.chapters.isNotEmpty()
        is Media.AbstractMedia -> abstractDetail.chapters.isNotEmpty()
        is Media.ArticleMedia -> article.chapters.isNotEmpty()
        is Media.TheUpdateMedia -> this.update.newsUrl.isNotEmpty()
    }

/**
 * Each kind is tested differently: an abstract with a zero total reports no audio whatever its
 * URL, and an article needs a positive length in seconds.
 */
val Media.hasAudio: Boolean
    get() = when (this) {
        is Media.BookMedia -> book.audio.url != null
        is Media.AbstractMedia -> abstractDetail.audioProgress.total > 0
        is Media.ArticleMedia -> article.audio.seconds > 0
        is Media.TheUpdateMedia -> this.update.soundUrl != null
    }

/**
 * Only articles can refuse listening; the other three kinds always return true.
 */
val Media.canListen: Boolean
    get() = when (this) {
        is Media.BookMedia -> true
        is Media.AbstractMedia -> true
        is Media.ArticleMedia -> article.canListen
        is Media.TheUpdateMedia -> true
    }

/**
 * Updates have no feedback; books take it from their abstract's like.
 */
val Media.feedback: Feedback?
    get() = when (this) {
        is Media.BookMedia -> abstract.like
        is Media.AbstractMedia -> abstractDetail.like
        is Media.ArticleMedia -> article.feedback
        is Media.TheUpdateMedia -> null
    }

/**
 * A book's id is built together with its abstract's id, so the same book under another abstract
 * gives a different MediaId.
 */
val Media.mediaId: MediaId
    get() {
        return when (this) {
            is Media.AbstractMedia -> this.abstractDetail.mediaId
            is Media.BookMedia -> this.book.mediaId(abstractId = this.abstract.id)
            is Media.TheUpdateMedia -> this.update.mediaId
            is Media.ArticleMedia -> this.article.mediaId
        }
    }

/**
 * A book argument needs both ids so that the pair can be rebuilt; the other kinds need only their
 * own id.
 */
val Media.mediaArg: MediaArg
    get() {
        return when (this) {
            is Media.AbstractMedia -> MediaArg.Abstract(this.abstractDetail.id)
            is Media.BookMedia -> MediaArg.Book(abstractId = this.abstract.id, bookId = this.book.id)
            is Media.TheUpdateMedia -> MediaArg.TheUpdate(this.update.id)
            is Media.ArticleMedia -> MediaArg.Article(this.article.id)
        }
    }

/**
 * Updates have no authors and return an empty list.
 */
val Media.authors: List<Author>
    get() {
        return when (this) {
            is Media.AbstractMedia -> this.abstractDetail.authors
            is Media.BookMedia -> this.abstract.authors
            is Media.TheUpdateMedia -> emptyList()
            is Media.ArticleMedia -> this.article.authors
        }
    }

/**
 * Updates are never reported as free.
 */
val Media.free: Boolean
    get() {
        return when (this) {
            is Media.AbstractMedia -> this.abstractDetail.free
            is Media.BookMedia -> this.abstract.free
            is Media.TheUpdateMedia -> false
            is Media.ArticleMedia -> this.article.free
        }
    }

/**
 * Updates are never reported as in the library.
 */
val Media.library: Boolean
    get() {
        return when (this) {
            is Media.AbstractMedia -> this.abstractDetail.library
            is Media.BookMedia -> this.abstract.library
            is Media.TheUpdateMedia -> false
            is Media.ArticleMedia -> this.article.library
        }
    }

/**
 * Wraps an abstract without any extra data.
 */
fun AbstractDetail.toMedia() = Media.AbstractMedia(this)

/**
 * A book cannot become Media alone; the caller must supply its abstract.
 */
fun Book.toMedia(abstract: AbstractDetail) = Media.BookMedia(this, abstract)

fun ArticleDetail.toMedia() = Media.ArticleMedia(this)
