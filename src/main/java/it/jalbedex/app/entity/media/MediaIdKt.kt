/*
 * Extension accessors derive the MediaId of each entity from its id field, and JvmName names the
 * generated Java class for these top-level members. Abstract, its detail and preview types all map
 * to MediaId.Abstract. The same holds for each news type and each article type.
 */
@file:JvmName("MediaIdKt")

package it.jalbedex.app.entity.media

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.book.Book
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

val Abstract.mediaId: MediaId.Abstract
    get() = MediaId.Abstract(
        abstractId = id
    )

val AbstractDetail.mediaId: MediaId.Abstract
    get() = MediaId.Abstract(
        abstractId = id
    )

val AbstractDetailPreview.mediaId: MediaId.Abstract
    get() = MediaId.Abstract(
        abstractId = id
    )

/**
 * A function, not a property, because the abstract id comes from the caller and not from Book. For
 * example, a book with id "b2" under "a1" gives Book("a1", "b2").
 */
fun Book.mediaId(
    abstractId: String
): MediaId.Book {
    return MediaId.Book(
        abstractId = abstractId,
        bookId = id
    )
}

val TheUpdate.mediaId: MediaId.TheUpdate
    get() = MediaId.TheUpdate(
        newsId = id
    )

val TheUpdateDetail.mediaId: MediaId.TheUpdate
    get() = MediaId.TheUpdate(
        newsId = id
    )

val Article.mediaId: MediaId.Article
    get() = MediaId.Article(
        articleId = id
    )

val ArticleDetail.mediaId: MediaId.Article
    get() = MediaId.Article(
        articleId = id
    )
