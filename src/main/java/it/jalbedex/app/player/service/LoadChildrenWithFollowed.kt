/*
 * Follows the same flow as the new-books handler, but for the followed-categories node. An empty
 * child list triggers updateFollowedCategories, which refreshes the browse tree, and the call
 * waits for that to finish before answering.
 */
package it.jalbedex.app.player.service

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.player.MediaMetadataCompatMultiRoot

internal suspend fun PlayerService.loadChildrenWithFollowed(
    childrenList: List<MediaMetadataCompatMultiRoot>?
): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    return if (childrenList != null) {
        if (childrenList.isEmpty()) {
            // Wait for the update to finish before answering
            launchSafe(inputOutputScope) {
                updateFollowedCategories()
            }.join()
        }

        // The result is built from childrenList as it was passed in, with each entry contributing
        // its media item and default library params.
        val mediaList = childrenList.map { it.media }
        Futures.immediateFuture(
            LibraryResult.ofItemList(
                mediaList,
                MediaLibraryService.LibraryParams.Builder().build()
            )
        )
    } else {
        Futures.immediateFuture(null)
    }
}
