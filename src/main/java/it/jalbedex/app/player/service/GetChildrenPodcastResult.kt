/*
 * Builds the podcast browse result for the media library from childrenList. When the list exists
 * but is empty, it first loads recent articles as podcast news into detailMediaList and waits for
 * that work. A null list gives a completed future holding null.
 */
package it.jalbedex.app.player.service

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.player.MediaMetadataCompatMultiRoot

internal suspend fun PlayerService.getChildrenPodcastResult(
    childrenList: List<MediaMetadataCompatMultiRoot>?,
    detailMediaList: MutableList<Pair<Media, MediaType>>,
): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    // An empty list means the podcast news have not been loaded yet: wait for them first
    if (childrenList != null && childrenList.isEmpty()) {
        // join suspends until the launched job ends, so the result is built only after the load.
        launchSafe(inputOutputScope) {
            // Only page 0 is fetched: fifty articles, newest published first.
            addArticles(
                articlesList = getArticlesUseCase(order = Order.PublishedDesc, page = 0, pageItemsCount = 50).data,
                detailMediaList = detailMediaList,
                mediaType = MediaType.PodcastNews
            )
            // This runs after addArticles in the same job, so it sees the added articles.
            updateMediaList(detailMediaList)
        }.join()
    }
    // When childrenList is null, the elvis returns a completed null future; otherwise each entry
    // contributes its media.
    val result = LibraryResult.ofItemList(
        childrenList?.map { m -> m.media } ?: return Futures.immediateFuture(null),
        MediaLibraryService.LibraryParams.Builder().build()
    )
    return Futures.immediateFuture(result)
}
