/*
 * Downloads media audio for each content language and publishes each item's status through one
 * shared state flow. That flow maps string keys, built from the media id and the language, to
 * statuses. download starts a Fetch-backed Downloader and collects its status stream in
 * GlobalScope, merging each status into the shared map. On completion the item is recorded in that
 * language's database, together with its abstract or article detail. Reads of downloaded content
 * first require a download row, and stop and delete cancel the Fetch group whose id is the key's
 * hash.
 */
package it.jalbedex.app.data.repository.download

import android.content.Context

import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request

import dagger.hilt.android.qualifiers.ApplicationContext

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.download.DownloadDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.download.toDownloadedDatabaseEntity
import it.jalbedex.app.data.datasource.network.download.DownloadNotification
import it.jalbedex.app.data.datasource.network.download.Downloader
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.download.DownloadRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.audioUrl
import it.jalbedex.app.entity.media.hasAudio
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.media.title

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull

@Singleton
class DownloadRepositoryImpl @Inject constructor(
    private val database: ContentDatabase,
    @ApplicationContext val context: Context,
) : DownloadRepository {

    /**
     * Active downloaders by key; an entry is removed on Fail, Completed, stop or delete.
     */
    private val downloads: MutableMap<String, Downloader> = mutableMapOf()
    /**
     * Holds every status published so far. Each update assigns a copied map with the new entry,
     * because StateFlow only emits when the new value is unequal to the current one.
     */
    private val flow: MutableStateFlow<Map<String, DownloadStatus>> =
        MutableStateFlow(mapOf())

    /** ======== DOWNLOAD MEDIA ========**/

    override suspend fun getDownloadStatus(
        mediaId: MediaId,
        contentLanguage: ContentLanguage
    ): Flow<DownloadStatus> {
        // Keys that are absent are dropped, so collectors get nothing until the item has a status.
        // A status already stored is delivered at once, and a change to another key re-emits the
        // same status for this one.
        return flow.mapNotNull {
            it[getKey(mediaId, contentLanguage)]
        }
    }

    override suspend fun download(media: Media, contentLanguage: ContentLanguage) {
        // The path is computed on every call but is used only when a download request is built.
        val audioPath = ContentDatabase.getAudioPath(context, media.mediaId, contentLanguage)
        val url = media.audioUrl
        // Media without audio count as completed at once. Media with audio but a null URL publish
        // no status and start nothing.
        if (!media.hasAudio) {
            this.flow.value = flow.value.toMutableMap().apply {
                put(getKey(media.mediaId, contentLanguage), DownloadStatus.Completed)
            }
            saveDownload(media, contentLanguage)
        } else if (url != null) {
            val downloader = Downloader(
                fetch = getFetchInstanceWithNotification(
                    media.mediaId,
                    media.title,
                    contentLanguage
                ),
                request = getBookAudioDownloadRequest(
                    audioPath = audioPath,
                    mediaId = media.mediaId,
                    url = url,
                    contentLanguage
                )
            )
            // The downloader is put into downloads only after startDownload returns.
            startDownload(downloader, media, contentLanguage)
            downloads[getKey(media.mediaId, contentLanguage)] = downloader
        }
    }

    private suspend fun startDownload(
        downloader: Downloader,
        media: Media,
        contentLanguage: ContentLanguage
    ) {
        // GlobalScope ties the collection to no caller, so it keeps running after the calling
        // coroutine ends.
        launchSafe(GlobalScope) {
            downloader.getFlow()
                .mapNotNull { it }
                .collect { downloadStatus ->
                    this@DownloadRepositoryImpl.flow.value = flow.value.toMutableMap().apply {
                        put(getKey(media.mediaId, contentLanguage), downloadStatus)
                    }
                    // Fail and Completed both drop the downloader, but only Completed persists the
                    // item. Other statuses only update the shared map.
                    if (downloadStatus is DownloadStatus.Fail) {
                        downloads.remove(getKey(media.mediaId, contentLanguage))
                    } else if (downloadStatus is DownloadStatus.Completed) {
                        downloads.remove(getKey(media.mediaId, contentLanguage))
                        saveDownload(media, contentLanguage)
                    }
                }
        }
    }

    /**
     * The download row is written first. Abstract and article details are then stored so the
     * getters below can read them offline.
     */
    private suspend fun saveDownload(media: Media, contentLanguage: ContentLanguage) {
        database.get(contentLanguage)
            .downloadDao()
            .insertDownloadDatabaseEntity(media.mediaId.toDownloadedDatabaseEntity())

        // Only the abstract and article cases store a detail; every other media type falls to the
        // else branch.
        when (media) {
            is Media.AbstractMedia -> {
                database.insertAbstract(contentLanguage, media.abstractDetail)
            }
            is Media.ArticleMedia -> {
                database.insertArticle(contentLanguage, media.article)
            }
            // Books and updates keep only their download row.
            else -> Unit
        }
    }

    private suspend fun getDownload(
        mediaId: MediaId,
        contentLanguage: ContentLanguage
    ): DownloadDatabaseEntity? {
        return database.get(contentLanguage).downloadDao()
            .getDownload(mediaId.toDownloadedDatabaseEntity().id)
    }

    private suspend fun getDownloads(
        contentLanguage: ContentLanguage
    ): List<MediaId> {
        return database.get(contentLanguage)
            .downloadDao()
            .getDownloads()
            .map { it.toMediaId() }
    }

    /** ======== DOWNLOADED MEDIA ========**/

    override suspend fun getAbstract(
        mediaId: MediaId.Abstract,
        contentLanguage: ContentLanguage
    ): AbstractDetail? {
        // A stored abstract without a download row still yields null, so the row alone decides
        // what counts as downloaded.
        if (getDownload(
                mediaId,
                contentLanguage
            ) == null
        ) return null
        return database.get(contentLanguage)
            .abstractDao()
            .getAbstractDetail(mediaId.abstractId)
            ?.toAbstractDetail()
    }

    override suspend fun getAbstracts(
        contentLanguage: ContentLanguage
    ): List<AbstractDetail> {
        // Only abstract ids are kept and passed to a single DAO query. Entries whose conversion
        // returns null are dropped.
        return getDownloads(contentLanguage)
            .mapNotNull { if (it is MediaId.Abstract) it.id else null }
            .let {
                database.get(contentLanguage)
                    .abstractDao()
                    .getAbstractsDetails(it)
                    .mapNotNull { abstract -> abstract.toAbstractDetail() }
            }
    }

    override suspend fun getArticle(
        mediaId: MediaId.Article,
        contentLanguage: ContentLanguage
    ): ArticleDetail? {
        if (getDownload(
                mediaId,
                contentLanguage
            ) == null
        ) return null
        return database.get(contentLanguage)
            .articleDao()
            .getArticle(mediaId.articleId)
            ?.toArticleDetail()
    }

    override suspend fun getArticles(
        contentLanguage: ContentLanguage
    ): List<ArticleDetail> {
        // Same filtering as getAbstracts, applied to article ids.
        return getDownloads(contentLanguage)
            .mapNotNull { if (it is MediaId.Article) it.id else null }
            .let {
                database.get(contentLanguage)
                    .articleDao()
                    .getArticles(it)
                    .mapNotNull { article -> article.toArticleDetail() }
            }
    }

    /** ======== REMOVE MEDIA ========**/

    override suspend fun stop(mediaId: MediaId, contentLanguage: ContentLanguage) {
        // Cancels through the Fetch group whose id is the key's hash, the same value set as
        // groupId on the request. With no active downloader this does nothing, and the status flow
        // is never changed here.
        downloads[getKey(mediaId, contentLanguage)]?.fetch?.deleteGroup(
            getKey(
                mediaId,
                contentLanguage
            ).hashCode()
        )
        downloads.remove(getKey(mediaId, contentLanguage))
    }

    override suspend fun delete(mediaId: MediaId, contentLanguage: ContentLanguage) {
        // A new Fetch is obtained for the key's namespace because the Downloader may already be
        // gone after completion. It is closed once the group has been deleted.
        val fetch = getFetchInstance(mediaId, contentLanguage)
        fetch.deleteGroup(getKey(mediaId, contentLanguage).hashCode())
        fetch.close()
        downloads.remove(getKey(mediaId, contentLanguage))
        // Observers see ReadyToDownload before the download row is removed from the database.
        this.flow.value = flow.value.toMutableMap().apply {
            put(getKey(mediaId, contentLanguage), DownloadStatus.ReadyToDownload)
        }
        database.get(contentLanguage)
            .downloadDao()
            .deleteDownload(mediaId.toDownloadedDatabaseEntity().id)
    }

    /** ======== FETCH INSTANCES ========**/

    private fun getFetchInstance(mediaId: MediaId, contentLanguage: ContentLanguage): Fetch {
        // The namespace is the key, so each media and language pair gets its own Fetch namespace.
        val fetchConfiguration: FetchConfiguration =
            FetchConfiguration.Builder(context)
                .setNamespace(getKey(mediaId, contentLanguage))
                .build()
        return Fetch.Impl.getInstance(fetchConfiguration)
    }

    private fun getFetchInstanceWithNotification(
        mediaId: MediaId,
        title: String,
        contentLanguage: ContentLanguage
    ): Fetch {
        // Same namespace as getFetchInstance, plus a notification manager built with the media
        // title.
        val fetchConfiguration: FetchConfiguration = FetchConfiguration.Builder(context)
            .setNotificationManager(
                DownloadNotification(
                    context,
                    title
                )
            )
            .setNamespace(getKey(mediaId, contentLanguage)).build()
        return Fetch.Impl.getInstance(fetchConfiguration)
    }

    /** ======== FETCH REQUESTS ========**/
    private fun getBookAudioDownloadRequest(
        audioPath: String,
        mediaId: MediaId,
        url: String,
        contentLanguage: ContentLanguage
    ): Request {
        // The file is written to the path from ContentDatabase.getAudioPath for this media and
        // language.
        val request = Request(url, audioPath)
        request.priority = Priority.HIGH
        request.networkType = NetworkType.ALL
        // The group id must match the hash that stop and delete compute. For example, the key
        // "article_42_en" gives "article_42_en".hashCode() in all three places.
        request.groupId = getKey(mediaId, contentLanguage).hashCode()
        return request
    }

    /**
     * The same key is used for the status map, the downloads map, the Fetch namespace and the
     * group id. For example, an article with articleId 42 and language code "en" gives
     * "article_42_en".
     */
    private fun getKey(mediaId: MediaId, contentLanguage: ContentLanguage): String {
        return when (mediaId) {
            is MediaId.Abstract -> "abstract_${mediaId.abstractId}"
            is MediaId.Article -> "article_${mediaId.articleId}"
            is MediaId.Book -> "book_${mediaId.bookId}"
            is MediaId.TheUpdate -> "the_update_${mediaId.newsId}"
        } + "_${contentLanguage.code}"
    }
}
