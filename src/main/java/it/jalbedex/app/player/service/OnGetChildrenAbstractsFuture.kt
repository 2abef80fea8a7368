/*
 * Answers a library children request for the abstracts node. A library-abstracts load runs on the
 * service's input/output scope and is awaited before the reply is built, so the reply is an
 * already-completed future.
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

internal suspend fun onGetChildrenAbstractsFuture(
    service: PlayerService,
    mediaItemResult: List<MediaMetadataCompatMultiRoot>?,
    detailMediaList: MutableList<Pair<Media, MediaType>>,
): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    // Waiting with join means the load's writes to the service are done before the reply is built.
    service.inputOutputScope.launchSafe {
        onGetChildrenLoadAbstracts(
            mediaItemResult = mediaItemResult,
            service = service,
            detailMediaList = detailMediaList,
        )
    }.join()

    // A null mediaItemResult yields a completed future holding null instead of a result.
    return Futures.immediateFuture(
        mediaItemResult?.map { it.media }
            ?.let {
                LibraryResult.ofItemList(
                    it,
                    MediaLibraryService.LibraryParams.Builder().build(),
                )
            },
    )
}
