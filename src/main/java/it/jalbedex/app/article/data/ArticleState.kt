/*
 * Holds an immutable snapshot of one article's screen state; only articleId is required, and other
 * fields start as null, LazyData.Empty or an empty list until set.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.podcast.PodcastDetail

data class ArticleState(
    val articleId: String,
    val downloadStatus: DownloadStatus? = null,
    val data: LazyData<ArticleData> = LazyData.Empty,
    val podcast: LazyData<PodcastDetail> = LazyData.Empty,
    val lastAbstractUpdate: List<AbstractUpdate> = emptyList(),
) {
    companion object {
        /**
         * Builds a sample state with ReadyToDownload status and mock article and podcast data
         * wrapped by toData; lastAbstractUpdate stays empty.
         */
        fun mock() = ArticleState(
            articleId = "id",
            downloadStatus = DownloadStatus.ReadyToDownload,
            data = ArticleData.mock().toData(),
            podcast = PodcastDetail.mock().toData(),
        )
    }
}
