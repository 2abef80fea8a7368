package it.jalbedex.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.datasource.database.ext.handlePremiumContent
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase
import it.jalbedex.app.domain.usecase.deeplink.StopDownloadUseCase
import it.jalbedex.app.domain.usecase.download.GetDownloadStatusUseCase
import it.jalbedex.app.domain.usecase.download.abstracts.GetDownloadedAbstractUseCase
import it.jalbedex.app.domain.usecase.download.article.GetDownloadedArticleUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.media.MediaId
import kotlinx.coroutines.Job

class JalbeDexViewModel(
    private val getAbstractDetailUseCase: GetAbstractDetailUseCase,
    private val getDownloadedAbstractUseCase: GetDownloadedAbstractUseCase,
    private val getDownloadedArticleUseCase: GetDownloadedArticleUseCase,
    private val getDownloadStatusUseCase: GetDownloadStatusUseCase,
    private val stopDownloadUseCase: StopDownloadUseCase,
    private val getArticleUseCase: GetArticleUseCase,
) : ViewModel() {
    private var downloadStatusJob: Job? = null

    /**
     * Only Abstract and Article items get a status flow. Any other item still cancels the previous
     * observation, and the new job then collects nothing.
     */
    private suspend fun <T> getDownloadStatus(item: T) {
        val downloadStatus = when (item) {
            is Abstract -> {
                val id = item.id
                val downloadedAbstract =
                    getDownloadedAbstractUseCase(MediaId.Abstract(id))
                // The status is seeded from the local download before the live flow is collected.
                // This way the state shows ReadyToDownload or Completed even if the flow emits
                // nothing.
                if (downloadedAbstract == null) {
                    setDownloadStatus(DownloadStatus.ReadyToDownload)
                } else {
                    setDownloadStatus(DownloadStatus.Completed)
                }
                getDownloadStatusUseCase(MediaId.Abstract(id))
            }

            is Article -> {
                val id = item.id
                val downloadedArticle =
                    getDownloadedArticleUseCase(MediaId.Article(id))
                if (downloadedArticle == null) {
                    setDownloadStatus(DownloadStatus.ReadyToDownload)
                } else {
                    setDownloadStatus(DownloadStatus.Completed)
                }
                getDownloadStatusUseCase(MediaId.Article(id))
            }

            else -> null
        }

        // Only one status observation runs at a time
        downloadStatusJob?.cancel()
        downloadStatusJob =
            viewModelScope.launchSafe {
                downloadStatus?.collect { setDownloadStatus(it) }
            }
    }

    private suspend fun stopDownload() {
        // Only abstract downloads are stopped here. The id comes from the current abstract sheet
        // entry, or from the previous one.
        val abstractId = state.abstractSheet.currentOrPrevious()?.id.orEmpty()
        stopDownloadUseCase.invoke(MediaId.Abstract(abstractId))
    }

    private suspend fun setDownloadStatus(downloadStatus: DownloadStatus) {
        emit { it.setDownloadStatus(downloadStatus) }
    }

    /**
     * The detail is read with the LocalFirst policy. abstractDetailStart and abstractDetailResult
     * are emitted around the fetch. onPremium marks the subscription start before opening the
     * subscription.
     */
    private suspend fun getAbstractDetail(abstractId: String): AbstractDetail {
        return handlePremiumContent(
            block = {
                emit { it.abstractDetailStart() }
                val abstractDetail = getAbstractDetailUseCase(abstractId, Policy.LocalFirst)
                emit { it.abstractDetailResult() }
                abstractDetail
            },
            onPremium = {
                emit { it.abstractSubscriptionStart() }
                openSubscription()
            }
        )
    }

    private suspend fun getArticleDetail(articleId: String): ArticleDetail {

        return handlePremiumContent(
            block = {
                emit { it.articleDetailStart() }
                val (detail, _) = getArticleUseCase(articleId, Policy.LocalFirst)
                emit { it.articleDetailResult() }
                detail
            },
            onPremium = {
                emit { it.articleSubscriptionStart() }
                openSubscription()
            }
        )
    }

}
