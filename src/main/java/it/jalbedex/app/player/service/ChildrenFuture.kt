/*
 * Builds the browse reply for a node's children. When the node is known but has no children, it
 * first fetches library articles from the network into the shared detail list.
 */
package it.jalbedex.app.player.service

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.player.MediaMetadataCompatMultiRoot

import kotlin.Pair

internal suspend fun PlayerService.childrenFuture(
    childrenList: List<MediaMetadataCompatMultiRoot>?,
    detailMediaList: MutableList<Pair<Media, MediaType>>
): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    // Only an empty, non-null list triggers the fetch; a null or filled list skips it. join()
    // suspends until the articles are added and the list updated, yet the reply below is still
    // built from the childrenList passed in.
    if (childrenList?.isEmpty() == true) {
        launchSafe(inputOutputScope) {
            getLibraryArticleUseCase(policy = Policy.Network).apply {
                addArticles(
                    this,
                    detailMediaList,
                    MediaType.LibraryArticles
                )
                updateMediaList(detailMediaList)
            }
        }.join()
    }
    // A null childrenList yields a future that holds null rather than a LibraryResult.
    return Futures.immediateFuture(
        if (childrenList != null)
            LibraryResult.ofItemList(
                childrenList.map { it.media },
                MediaLibraryService.LibraryParams.Builder().build()
            ) else null
    )
}
