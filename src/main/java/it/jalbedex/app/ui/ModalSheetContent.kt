/*
 * Chooses which item the shared modal sheet shows, using the app state's itemIsAbstract flag to
 * pick between the abstract and the article argument. Both branches pass the same callbacks into
 * one SheetContent, along with the download status and queue flag read from state. Callers must
 * therefore keep whichever of abstractSheet or articleSheet matches that flag filled in.
 */
package it.jalbedex.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import it.jalbedex.app.JalbeDexState
import it.jalbedex.app.common.compose.modalsheet.SheetContent
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article

@Composable
internal fun ColumnScope.ModalSheetContent(
    abstractSheet: Abstract?,
    userData: User?,
    hideBottomSheet: () -> Unit,
    onShareClicked: () -> Unit,
    onLibraryClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    openSubscription: () -> Unit,
    onDownloadCompletedClicked: () -> Unit,
    openAbstract: (abstractId: String) -> Unit,
    openArticle: (articleId: String) -> Unit,
    onAddToQueueClicked: () -> Unit,
    followPodcast: (userId: String) -> Unit,
    articleSheet: Article?,
    state: State<JalbeDexState>
) {
    // Only itemIsAbstract decides the branch. If it is true while only articleSheet is set,
    // nothing is drawn, and the reverse holds for the article branch.
    if (state.value.itemIsAbstract) {
        // userData is nullable here, unlike in the other sheets, so a missing user also hides the
        // sheet.
        if (abstractSheet != null && userData != null) {
            // isPodcast is fed from isInQueue, the same flag the other sheets pass as their queue
            // or follow state.
            SheetContent(
                item = abstractSheet,
                hideBottomSheet = hideBottomSheet,
                user = userData,
                onShareClicked = onShareClicked,
                onLibraryClicked = onLibraryClicked,
                onDownloadClicked = onDownloadClicked,
                openSubscription = openSubscription,
                onDownloadCompletedClicked = onDownloadCompletedClicked,
                downloadStatus = state.value.downloadStatus,
                openAbstract = openAbstract,
                openArticle = openArticle,
                onAddToQueueClicked = onAddToQueueClicked,
                isPodcast = state.value.isInQueue,
                canFollow = false,
                followPodcast = followPodcast,
            )
        }
    }
    else {
        // Same null rule as the abstract branch, but canFollow comes from articleIsFollowed
        // here, while the abstract branch always passes false.
        if (articleSheet != null && userData != null) {
            // The article receives the same downloadStatus the abstract would, because that status
            // lives in the single app state rather than on each item.
            SheetContent(
                item = articleSheet,
                hideBottomSheet = hideBottomSheet,
                user = userData,
                onShareClicked = onShareClicked,
                onLibraryClicked = onLibraryClicked,
                onDownloadClicked = onDownloadClicked,
                openSubscription = openSubscription,
                onDownloadCompletedClicked = onDownloadCompletedClicked,
                downloadStatus = state.value.downloadStatus,
                openAbstract = openAbstract,
                openArticle = openArticle,
                onAddToQueueClicked = onAddToQueueClicked,
                isPodcast = state.value.isInQueue,
                followPodcast = followPodcast,
                canFollow = state.value.articleIsFollowed,
            )
        }
    }
}
