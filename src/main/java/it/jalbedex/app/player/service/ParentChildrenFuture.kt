/*
 * Answers a browse request for a child of the followed-categories node. When that child's entry
 * has an empty item list, it loads categories with feedback and pages abstracts for each liked
 * one. It then keeps the abstracts of the category whose name equals parentId, adds them to the
 * shared detail list and pushes the update. It waits for all of this to finish before replying.
 */
package it.jalbedex.app.player.service

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.entity.section.SectionType

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayerService.parentChildrenFuture(
    parentId: String,
    detailMediaList: MutableList<Pair<Media, MediaType>>
): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    // The item list of the entry whose mediaId equals parentId; it is null when the node or the
    // entry is missing.
    val mediaTitle =
        browseTree["Categorie seguite"]?.find { it.media.mediaId == parentId }?.mediaTitle
    // Loads the abstracts of the liked category matching the parent when it has no items yet
    if (mediaTitle?.isEmpty() == true) {
        launchSafe(inputOutputScope) {
            val categories = withContext(Dispatchers.Default) {
                getCategoriesWithFeedbacksUseCase()
            }
            // Abstracts are fetched for every liked category, one first page of up to 50 in
            // Discover order, before a single category is picked by name; when no category
            // matches, an empty list is added.
            val abstracts = categories.filter {
                it.feedback == Feedback.Like
            }.associate { categoryWithFeedback ->
                val horizontalCategory =
                    HorizontalList.Category(SectionType.Abstracts, categoryWithFeedback)
                horizontalCategory to getAbstractsUseCase(
                    categories = listOf(categoryWithFeedback.category.id),
                    order = Order.Discover,
                    page = 0,
                    pageItemsCount = 50
                )
            }.toList().find { (horizontalCategory, _) ->
                horizontalCategory.categoryWithFeedback.category.name == parentId
            }?.second?.data ?: emptyList()
            addAbstracts(
                abstractLibraryList = abstracts,
                detailMediaList = detailMediaList,
                mediaType = MediaType.BookCategory(parentId)
            )
            updateMediaList(detailMediaList)
        }.join()
    }
    // The reply uses the mediaTitle read before the fetch, so a missing entry gives a future
    // holding null.
    return Futures.immediateFuture(
        mediaTitle?.let {
            LibraryResult.ofItemList(it, MediaLibraryService.LibraryParams.Builder().build())
        }
    )
}
