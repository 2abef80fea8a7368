package it.jalbedex.app.player.service

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.player.MediaMetadataCompatMultiRoot

/**
 * Builds the browse result from childrenList. A null list gives a completed future holding null,
 * and an empty list is loaded first.
 */
internal suspend fun PlayerService.getChildrenResult(
    childrenList: List<MediaMetadataCompatMultiRoot>?,
    detailMediaList: List<Pair<Media, MediaType>>,
): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    // An empty list means the children have not been loaded yet: wait for them first
    if (childrenList != null && childrenList.isEmpty()) {
        // join suspends the caller until loading ends, so the result below is built only after it.
        launchSafe(inputOutputScope) {
            // A null error is logged as DataError.Local.UnknownError, so logE always receives a
            // throwable.
            loadChildrenDetails(
                mediaDetailList = detailMediaList,
                getArticles = getArticlesUseCase::invoke,
                getPeople = getPeopleUseCase::invoke,
                getShows = getShowUseCase::invoke,
                getTheUpdateList = getTheUpdateListUseCase::invoke,
                addArticles = { data, mediaDetailList, mediaType ->
                    addArticles(data, mediaDetailList, mediaType)
                },
                addPeople = { data, mediaDetailList, mediaType ->
                    addPeople(data, mediaDetailList, mediaType)
                },
                addContentSeries = { data, mediaDetailList->
                    addContentSeries(data, mediaDetailList)
                },
                addPodcastUpdate = { data, mediaDetailList ->
                    addPodcastUpdate(data, mediaDetailList)
                },
                updateMediaList = { mediaDetailList ->
                    updateMediaList(mediaDetailList)
                },
                logE = { m, t ->
                    logE(m, (t ?: DataError.Local.UnknownError()).asThrowable())
                },
            )
        }.join()
    }
    // A null childrenList returns early. The params are always an empty default set.
    val result = LibraryResult.ofItemList(
        childrenList?.map { m -> m.media } ?: return Futures.immediateFuture(null),
        MediaLibraryService.LibraryParams.Builder().build()
    )
    return Futures.immediateFuture(result)
}
