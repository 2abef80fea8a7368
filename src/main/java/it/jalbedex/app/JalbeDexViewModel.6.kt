package it.jalbedex.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.podcast.PodcastDetail
import kotlinx.coroutines.flow.map

// Bottom sheet show and hide actions, the update registration and the article and
// abstract update handling. Members of the class used here and declared elsewhere in it:
//   fun getState(): JalbeDexState
//   suspend fun emit(update: suspend (JalbeDexState) -> JalbeDexState)
//   suspend fun getUser(): User
//   private fun isAtLeastOneArticleNotInPodcastInQueue(podcastDetail: PodcastDetail): Boolean
//   private fun isAtLeastOneAbstractInSeriesNotInQueue(abstractSeriesDetail: AbstractSeriesDetail): Boolean
class JalbeDexViewModel(
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase
) : ViewModel() {

    /**
     * Flips the visibility flag from its current value, so a second call hides the sheet.
     * allInQueue is true only when no abstract in the series is missing from the queue.
     */
    private suspend fun showSeriesBottomSheet(abstractSeriesDetail: AbstractSeriesDetail) {
        emit { state ->
            state.copy(
                bottomSheetAbstractSeriesDetailVisible = !getState().bottomSheetAbstractSeriesDetailVisible,
                abstractSeriesDetail = abstractSeriesDetail.toData(),
                user = getUser().toData(),
                allInQueue = isAtLeastOneAbstractInSeriesNotInQueue(abstractSeriesDetail).not()
            )
        }
    }

    /**
     * Flips visibility the same way; allInQueue is true only when every article in the podcast is
     * already queued.
     */
    private suspend fun showPodcastBottomSheet(podcastDetail: PodcastDetail) {
        emit { state ->
            state.copy(
                bottomSheetPodcastVisible = !getState().bottomSheetPodcastVisible,
                podcastDetail = podcastDetail.toData(),
                user = getUser().toData(),
                allInQueue = isAtLeastOneArticleNotInPodcastInQueue(podcastDetail).not()
            )
        }
    }

    private fun registerAbstractUpdate() {
        launchSafe(viewModelScope) {
            // A null update in the flow means nothing is being updated right now; the collector
            // passes it on, and updateAbstract ignores it.
            getAbstractsUpdatesUseCase()
                .map { update -> update.takeIf { getState().abstractToUpdate.currentOrPrevious() != null } }
                .collect { update -> updateAbstract(update) }
        }
        // Runs as its own coroutine, so article updates keep arriving on their own stream beside
        // the abstract updates.
        launchSafe(viewModelScope) {
            getArticlesUpdatesUseCase()
                .map { update -> update.takeIf { getState().articleToUpdate.currentOrPrevious() != null } }
                .collect { update -> updateArticle(update) }
        }
    }

    suspend fun updateAbstract(abstractUpdate: AbstractUpdate?) {
        // The key is read again here because state may have changed since the filter in the flow
        // ran.
        val key = getState().abstractToUpdate.currentOrPrevious()
        // Does nothing unless both the key and the update are present.
        if (key != null && abstractUpdate != null) {
            emit { state ->
                state.copy(abstractToUpdate = key.update(abstractUpdate).toData())
            }
        }
    }

    suspend fun updateArticle(articleUpdate: ArticleUpdate?) {
        val key = getState().articleToUpdate.currentOrPrevious()
        if (key != null && articleUpdate != null) {
            emit { state ->
                state.copy(articleToUpdate = key.update(articleUpdate).toData())
            }
        }
    }

    suspend fun hideBottomSheet() {
        // abstractClicked takes the sheet's abstract before abstractSheet is reset to Empty.
        // articleToUpdate is carried over unchanged.
        emit { state ->
            state.copy(
                bottomSheetVisible = !getState().bottomSheetVisible,
                abstractClicked = getState().abstractSheet,
                abstractSheet = LazyData.Empty,
                articleToUpdate = getState().articleToUpdate,
                articleClicked = LazyData.Empty
            )
        }
    }

    private suspend fun hideTheUpdateBottomSheet() {
        emit { state ->
            state.copy(
                clearAbstractToUpdate = LazyData.Empty,
                bottomSheetTheUpdateVisible = !getState().bottomSheetTheUpdateVisible,
                abstractClicked = getState().abstractSheet
            )
        }
    }

    private suspend fun hideSeriesBottomSheet() {
        emit { state ->
            state.copy(
                bottomSheetAbstractSeriesDetailVisible = !getState().bottomSheetAbstractSeriesDetailVisible,
                abstractClicked = getState().abstractSheet,
                abstractSeriesDetail = LazyData.Empty
            )
        }
    }
}
