package it.jalbedex.app

import androidx.lifecycle.ViewModel
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.download.DownloadAction
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.domain.usecase.download.DownloadUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.media.Media
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

class JalbeDexViewModel(
    private val downloadUseCase: DownloadUseCase,
    private val errorMapper: ErrorMapper,
    internal val downloadManager: DownloadManager,
) : ViewModel() {

    // region data
    internal val mutableEventSharedFlow = MutableSharedFlow<UIEvent<JalbeDexEvent>>()
    // endregion

    // Toggles the podcast bottom sheet and clears its content.
    internal suspend fun hidePodcastBottomSheet() =
        emit {
            copy(
                bottomSheetPodcastVisible = state.bottomSheetPodcastVisible.not(),
                podcastSheet = LazyData.Empty,
                articleToUpdate = state.articleToUpdate,
            )
        }

    private fun download() = action(
        {
            val user = state.user?.dataOrNull()
            val abstract = state.abstractSheet.dataOrNull()
            val article = state.articleSheet.dataOrNull()
            if (state.itemIsAbstract) {
                // Abstracts can be downloaded by premium or freemium users, or when the abstract
                // is free. Articles below do not admit freemium users.
                if (user?.is4booksPremium() == true || user?.isFreemium() == true || abstract?.free == true) {
                    // Reset the download status if the detail can't be loaded.
                    val detail = try {
                        nullToError(getAbstractDetail(abstract?.id.orEmpty()))
                    } catch (throwable: Throwable) {
                        setDownloadStatus(DownloadStatus.ReadyToDownload)
                        // Rethrown after the status reset so the failure still reaches the error
                        // handler.
                        throw throwable
                    }
                    downloadUseCase(Media.AbstractMedia(detail))

                    // The downloaded list is updated only after downloadUseCase returns without
                    // throwing.
                    downloadManager.updateDownloadedList(DownloadAction.Download)
                } else {
                    openSubscription()
                }
            } else {
                if (user?.is4booksPremium() == true || article?.free == true) {
                    val detail = try {
                        nullToError(getArticleDetail(article?.id.orEmpty()))
                    } catch (throwable: Throwable) {
                        setDownloadStatus(DownloadStatus.ReadyToDownload)
                        throw throwable
                    }
                    downloadUseCase(Media.ArticleMedia(detail))

                    downloadManager.updateDownloadedList(DownloadAction.Download)
                } else {
                    openSubscription()
                }
            }
            // Also runs after openSubscription. The sheet is closed 1000 ms later, and only if it
            // is still visible.
            delay(1000)
            if (state.bottomSheetVisible) hideBottomSheet()
        },
        { throwable ->
            if (state.bottomSheetVisible) hideBottomSheet()
            // The download failure is mapped to a message and sent as a one-off UI event, after
            // the sheet is closed.
            val message = errorMapper.map(throwable)
            mutableEventSharedFlow.emit(JalbeDexEvent.DownloadError(message).toUIEvent())
        }
    )

}
