/*
 * Download store keyed by content language. Every operation is a suspend call that takes the
 * language, the download status comes back as a flow, and stored articles and abstracts can be
 * listed or fetched by their typed id.
 */
package it.jalbedex.app.domain.usecase.download

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId

import kotlinx.coroutines.flow.Flow

interface DownloadRepository {
    /**
     * Returns a flow rather than a single value, so callers can keep observing status changes for
     * this media and language.
     */
    suspend fun getDownloadStatus(
        mediaId: MediaId,
        contentLanguage: ContentLanguage,
    ): Flow<DownloadStatus>

    suspend fun download(
        media: Media,
        contentLanguage: ContentLanguage,
    )

    suspend fun delete(
        mediaId: MediaId,
        contentLanguage: ContentLanguage,
    )

    suspend fun stop(
        mediaId: MediaId,
        contentLanguage: ContentLanguage,
    )

    suspend fun getArticles(contentLanguage: ContentLanguage): List<ArticleDetail>

    /**
     * Takes the article-specific id type, so an abstract id cannot be passed here. The nullable
     * result leaves the not-found case to callers.
     */
    suspend fun getArticle(mediaId: MediaId.Article, contentLanguage: ContentLanguage): ArticleDetail?

    suspend fun getAbstracts(contentLanguage: ContentLanguage): List<AbstractDetail>
    suspend fun getAbstract(mediaId: MediaId.Abstract, contentLanguage: ContentLanguage): AbstractDetail?
}
