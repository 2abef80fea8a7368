/*
 * Lays out the body of a podcast bottom sheet: a header for the given podcast above a row of
 * actions, stacked in a column inside a full-width, surface-coloured box. Every callback, the
 * follow flag and the user pass straight through to the two child composables, so the sheet keeps
 * no state of its own and its caller decides what each tap does. Three previews render it in light
 * and dark themes with premium and non-premium users.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.podcast.PodcastDetail

@Composable
fun SheetPodcastContent(
    podcastDetailSheet: PodcastDetail,
    hidePodcastBottomSheet: () -> Unit,
    onSharePodcastClicked: (PodcastDetail) -> Unit,
    onAddToQueuePodcastClicked: () -> Unit,
    openSubscription: () -> Unit,
    followPodcast: (String) -> Unit,
    isFollowed: Boolean,
    openPodcastDetail: (String) -> Unit,
    user: User?,
) {
    // Filling the width while wrapping the height anchored to the bottom places the content at the
    // bottom of any taller space it is given. The bottom padding is 40dp, against 16dp on the
    // other sides.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
            .background(
                MaterialTheme.colors.surface
            )
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
                bottom = 40.dp
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // The header gets only the detail, the open-detail callback and a lambda that forwards
            // to the hide callback, so it never sees the user or the follow state.
            TopSheetPodcastDetail(
                podcastDetail = podcastDetailSheet,
                openPodcastDetail = openPodcastDetail,
                hideBottomSheetPodcastDetail = { hidePodcastBottomSheet() }
            )
            // The actions row receives the same PodcastDetail, the possibly null user, and the
            // follow flag as its isInQueue argument.
            SheetPodcastActions(
                podcastDetail = podcastDetailSheet,
                onAddToQueuePodcastClicked = onAddToQueuePodcastClicked,
                openSubscription = openSubscription,
                onSharePodcastClicked = onSharePodcastClicked,
                followPodcast = followPodcast,
                isInQueue = isFollowed,
                user = user
            )
            // Adds a 24dp gap below the actions, on top of the box's bottom padding.
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
@Preview
private fun PodcastSheetContentPreview(
    user: User?
) {
    // All callbacks are no-ops and the follow flag is false, so the previews differ only in theme
    // and user.
    SheetPodcastContent(
        podcastDetailSheet = PodcastDetail.mock(),
        hidePodcastBottomSheet = {},
        onSharePodcastClicked = {},
        onAddToQueuePodcastClicked = {},
        openSubscription = {},
        followPodcast = {},
        isFollowed = false,
        openPodcastDetail = {},
        user = user
    )
}

@Composable
@Preview
private fun PodcastLightPreview() = JalbeDexTheme(darkTheme = false) {
    PodcastSheetContentPreview(
        user = User.mock().copy(is4booksPremium = true)
    )
}

@Composable
@Preview
private fun PodcastDarkPreview() = JalbeDexTheme(darkTheme = true) {
    PodcastSheetContentPreview(
        user = User.mock().copy(is4booksPremium = true)
    )
}

/**
 * Only this preview sets is4booksPremium to false, which shows the free-user variant in the dark
 * theme.
 */
@Composable
@Preview
private fun PodcastDarkPreviewFree() = JalbeDexTheme(darkTheme = true) {
    PodcastSheetContentPreview(
        user = User.mock().copy(is4booksPremium = false)
    )
}
