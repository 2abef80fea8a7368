/*
 * Renders the podcast detail sheet inside a column when a podcast detail is present. It forwards
 * the share, queue, subscription, follow and detail-opening callbacks to SheetPodcastContent. The
 * follow state shown comes from the app state's isInQueue flag, which is read on each
 * recomposition.
 */
package it.jalbedex.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import it.jalbedex.app.JalbeDexState
import it.jalbedex.app.common.compose.modalsheet.SheetPodcastContent
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.podcast.PodcastDetail

@Composable
internal fun ColumnScope.PodcastModalSheet(
    podcastDetailSheet: PodcastDetail?,
    hidePodcastBottomSheet: () -> Unit,
    onSharePodcastClicked: (PodcastDetail.() -> Unit),
    onAddToQueuePodcastClicked: () -> Unit,
    openSubscription: () -> Unit,
    followPodcast:  (userId: String) -> Unit,
    openPodcastDetail:  (podcastId: String) -> Unit,
    userData: User,
    state: State<JalbeDexState>
    ) {
    // A null detail draws nothing. No user check is needed here, since this sheet takes a non-null
    // User, unlike ModalSheetContent.
    if (podcastDetailSheet != null) {
        SheetPodcastContent(
            podcastDetailSheet = podcastDetailSheet,
            hidePodcastBottomSheet = hidePodcastBottomSheet,
            onSharePodcastClicked = onSharePodcastClicked,
            onAddToQueuePodcastClicked = onAddToQueuePodcastClicked,
            openSubscription = openSubscription,
            followPodcast = followPodcast,
            isFollowed = state.value.isInQueue,
            openPodcastDetail = openPodcastDetail,
            user = userData
        )
    }
}
