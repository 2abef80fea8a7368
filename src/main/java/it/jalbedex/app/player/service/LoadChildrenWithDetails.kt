/*
 * Answers a media library children request for the new-books node from an already built list of
 * MediaMetadataCompatMultiRoot entries. When that list is empty, it first runs loadNewBooks on
 * inputOutputScope and suspends until that job completes. It then maps the entries to MediaItem
 * and wraps them in an immediately completed future.
 */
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

internal suspend fun PlayerService.loadChildrenWithDetails(
    childrenList: List<MediaMetadataCompatMultiRoot>?,
    detailMediaList: MutableList<Pair<Media, MediaType>>
): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    return if (childrenList != null) {
        if (childrenList.isEmpty()) {
            // Wait for the load to finish before answering
            launchSafe(inputOutputScope) {
                loadNewBooks(detailMediaList)
            }.join()
        }

        val mediaList = childrenList.map { item -> item.media }
        Futures.immediateFuture(
            LibraryResult.ofItemList(
                mediaList,
                MediaLibraryService.LibraryParams.Builder().build()
            )
        )
    } else {
        // A null list yields a completed future holding null instead of a LibraryResult.
        Futures.immediateFuture(null)
    }
}
