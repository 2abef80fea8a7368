/*
 * Answers a children request for the started-books node. An empty child list first triggers
 * loadStartedBooks into detailMediaList on inputOutputScope, and join suspends the caller until
 * that job ends, so the shared list is filled before the reply.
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

internal suspend fun PlayerService.loadChildrenWithStarted(
    childrenList: List<MediaMetadataCompatMultiRoot>?,
    detailMediaList: MutableList<Pair<Media, MediaType>>
): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    return if (childrenList != null) {
        if (childrenList.isEmpty()) {
            // Wait for the load to finish before answering
            launchSafe(inputOutputScope) {
                loadStartedBooks(detailMediaList)
            }.join()
        }

        // Each entry maps to its MediaItem in order, so three entries give a three-item list with
        // default LibraryParams.
        val mediaList = childrenList.map { itemStarted -> itemStarted.media }
        Futures.immediateFuture(
            LibraryResult.ofItemList(
                mediaList,
                MediaLibraryService.LibraryParams.Builder().build()
            )
        )
    } else {
        // A null list completes the future with null.
        Futures.immediateFuture(null)
    }
}
