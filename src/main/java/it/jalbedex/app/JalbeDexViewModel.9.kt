package it.jalbedex.app

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase
import it.jalbedex.app.domain.usecase.article.library.SetArticleLibraryUseCase
import it.jalbedex.app.domain.usecase.download.DeleteDownloadUseCase
import it.jalbedex.app.domain.usecase.download.DownloadAction
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase
import it.jalbedex.app.player.controller.PlayerController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

class JalbeDexViewModel(
    private val setAbstractLibraryUseCase: SetAbstractLibraryUseCase,
    private val setArticleLibraryUseCase: SetArticleLibraryUseCase,
    private val deleteDownloadUseCase: DeleteDownloadUseCase,
    private val prefs: SharedPreferences,
    private val errorMapper: ErrorMapper,
    private val downloadManager: DownloadManager,
    private val playerController: PlayerController,
    private val manageMediaForAutoUseCase: ManageMediaForAutoUseCase,
) : ViewModel() {

    private val mutableEventSharedFlow = MutableSharedFlow<UIEvent<JalbeDexEvent>>()

    /**
     * If both sheets hold data, only the abstract download is deleted, because the abstract is
     * checked first.
     */
    private suspend fun removeFromDownload() {
        val segment = getState().abstractSheet.dataOrNull()
        val article = getState().articleSheet.dataOrNull()
        if (segment != null) {
            deleteDownloadUseCase(MediaId.Abstract(segment.id))
            downloadManager.updateDownloadedList(DownloadAction.DownloadRemoved)
        } else if (article != null) {
            deleteDownloadUseCase(MediaId.Article(article.id))
            downloadManager.updateDownloadedList(DownloadAction.DownloadRemoved)
        }
        // Waits one second before closing, and closes only if the sheet is still visible, since it
        // may have been closed during the wait.
        delay(1000L)
        if (!getState().bottomSheetVisible) return
        hideBottomSheet()
    }

    // nessun diff se l'ultimo aggiornamento è vuoto; l'aggiornamento viene sempre emesso
    private suspend fun <T> getDiff(
        lastUpdate: List<T>,
        diff: () -> List<T>,
        emitLastUpdate: suspend () -> Unit,
    ): List<T> {
        val list = if (lastUpdate.isEmpty()) emptyList() else diff()
        // This runs after diff(), so the diff is computed before the last update is emitted.
        emitLastUpdate()
        return list
    }

    private fun addToLibrary(): Action {
        return action(action = {
            val abstract = getState().abstractSheet.currentOrPrevious()
            val article = getState().articleSheet.currentOrPrevious()
            if (getState().itemIsAbstract) {
                if (abstract != null) {
                    // The sheet state is flipped before the library flag is saved. If the use case
                    // throws, the error branch does not revert the flipped flag.
                    emit { state ->
                        state.copy(abstractSheet = state.abstractSheet.map { abstract.copy(library = !abstract.library) })
                    }
                    // The new flag is negated from the item captured above, not from the updated
                    // state, so the sheet and the use case get the same value.
                    setAbstractLibraryUseCase(abstract.id, !abstract.library)
                    manageMediaForAutoUseCase.manageAbstract(abstract, true, playerController)
                }
            } else {
                if (article != null) {
                    emit { state ->
                        state.copy(articleSheet = state.articleSheet.map { article.copy(library = !article.library) })
                    }
                    setArticleLibraryUseCase(article.id, !article.library)
                    manageMediaForAutoUseCase.manageArticle(article, true, playerController)
                }
            }
            // in ogni caso, chiudo comunque la bottom sheet
            delay(1000L)
            if (getState().bottomSheetVisible) {
                hideBottomSheet()
            }
        }, error = { e ->
            if (getState().bottomSheetVisible) {
                // On failure the sheet closes at once, without the one-second delay, and before
                // the mapped error is emitted.
                hideBottomSheet()
            }
            val jalbeDexException = errorMapper.map(e)
            mutableEventSharedFlow.emit(JalbeDexEvent.LibraryError(jalbeDexException).toUIEvent())
        })
    }

    // controllo della presenza del media nella coda
    private fun isMediaInQueue(mediaId: String): Boolean {
        // The queue is read from preferences again on every call, so the check uses the last saved
        // queue.
        val queueIds = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList().map { it.id }
        return mediaId in queueIds
    }

    private fun isTheUpdateInQueue(id: String): Boolean {
        val queueIds = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList().map { it.id }
        return id in queueIds
    }

    private fun isAtLeastOneArticleNotInPodcastInQueue(podcastDetail: PodcastDetail): Boolean {
        val queueIds = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList().map { it.id }
        val podcastArticleIds = podcastDetail.articles.map { it.id }
        // A podcast with no articles yields false, as there is nothing left to add to the queue.
        return if (podcastArticleIds.isNotEmpty()) {
            // restituisce true se almeno un elemento di riproduzione non è in coda
            podcastArticleIds.any { it !in queueIds }
        } else {
            false
        }
    }

    private fun isAtLeastOneAbstractInSeriesNotInQueue(abstractSeriesDetail: AbstractSeriesDetail): Boolean {
        val queueIds = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList().map { it.id }
        val series = abstractSeriesDetail.abstracts.map { it.id }
        return if (series.isNotEmpty()) {
            // restituisce true se almeno un elemento di riproduzione non è in coda
            series.any { it !in queueIds }
        } else {
            false
        }
    }
}
