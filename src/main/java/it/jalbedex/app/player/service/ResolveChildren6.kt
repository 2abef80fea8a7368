/*
 * Answers a children request for suggested abstracts: when the given list is empty, it runs
 * suggestedAbstractsDetails on the service's input/output scope and suspends until that job
 * finishes. It then wraps the list's media items in an already-completed future.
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

suspend fun resolveChildren6(
    childrenList: MutableList<MediaMetadataCompatMultiRoot>?,
    service: PlayerService,
    detailMediaList: MutableList<Pair<Media, MediaType>>,
): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    // Only a non-null empty list starts the fetch; a null list or one with items skips it.
    if (childrenList?.isEmpty() == true) {
        launchSafe(service.inputOutputScope) {
            suggestedAbstractsDetails(service, detailMediaList)
        }.join()
    }

    // The result is built from childrenList as it stands after the wait, with default library
    // params. A null list gives a future that holds null.
    return Futures.immediateFuture(
        childrenList?.map { it.media }?.let { media ->
            LibraryResult.ofItemList(media, MediaLibraryService.LibraryParams.Builder().build())
        }
    )
}
