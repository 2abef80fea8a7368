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
 * Builds the queue's browse result from childrenList. A null list gives a completed future holding
 * null, and an empty list is first filled with the queue stored in the preferences.
 */
internal suspend fun PlayerService.getChildrenResult(
    childrenList: List<MediaMetadataCompatMultiRoot>?,
    detailMediaList: MutableList<Pair<Media, MediaType>>,
): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    // An empty list means the children have not been loaded yet: wait for them first
    if (childrenList != null && childrenList.isEmpty()) {
        // join suspends the caller until loading ends, so the result below is built only after it.
        launchSafe(inputOutputScope) {
            addQueueToMedia(detailMediaList)
        }.join()
    }
    // A null childrenList returns early. The params are always an empty default set.
    val result = LibraryResult.ofItemList(
        childrenList?.map { m -> m.media } ?: return Futures.immediateFuture(null),
        MediaLibraryService.LibraryParams.Builder().build()
    )
    return Futures.immediateFuture(result)
}
