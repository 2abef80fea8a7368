/*
 * Renders the action list of a podcast bottom sheet with follow, add-to-queue and share rows, and
 * swaps the whole list for a one-line confirmation after a follow or queue tap.
 * SheetPodcastActions keeps two remembered flags; a tap flips one flag and calls the caller's
 * callback, and on the next recomposition the when block shows ShowFollow or ShowAddPodcastToQueue
 * in place of the rows. Each confirmation row takes the list's last measured height, so the sheet
 * keeps its size across the swap. Once a confirmation is shown the rows that set the flags are
 * gone, so it stays until this composable leaves composition. The previews at the end feed mock
 * data through the theme in light and dark mode.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.podcast.PodcastDetail

/**
 * Labels, icons and tints come from podcastDetail.isFollow and isInQueue as passed in, so they
 * change only when the caller recomposes with new values; the callbacks only report taps and the
 * followed podcast id.
 */
@Composable
fun SheetPodcastActions(
    podcastDetail: PodcastDetail,
    onAddToQueuePodcastClicked: () -> Unit,
    openSubscription: () -> Unit,
    onSharePodcastClicked: (PodcastDetail) -> Unit,
    followPodcast: (podcastId: String) -> Unit,
    isInQueue: Boolean,
    user: User?
) {
    // The scope is tied to this composition, so coroutines started from the click handlers are
    // cancelled when the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Holds the action column's height in dp, set from its measured pixel size on each layout
    // pass. It starts at 0.dp, but a confirmation can only appear after a tap on the laid-out
    // column, so by then it holds the real height.
    var heightContent by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // A null user gives false for both checks, so the queue row shows the lock and a tap opens the
    // subscription instead. A user with is4booksPremium false and isFreemium true is still let
    // through.
    val isPremiumOrFreemium = user?.is4booksPremium == true || user?.isFreemium == true

    // Shared by both confirmation rows: a 40dp circle with 9dp padding on every side, which leaves
    // 22dp for the icon inside.
    val modifierIcon = Modifier
        .size(40.dp)
        .background(
            color = if (isLight()) secondaryVioletLight else blackDark88,
            shape = CircleShape
        )
        .padding(9.dp)

    // Flipped by the follow row; when true the list is replaced by the follow confirmation.
    val isPodcastFollotwed = remember { mutableStateOf(false) }
    val showPodcastAddedToQueue = remember { mutableStateOf(false) }
    when {
        // This branch is checked before the queue branch, so it wins if both flags are true.
        isPodcastFollotwed.value -> ShowFollow(
            modifier = modifierIcon,
            isFollowed = podcastDetail.isFollow,
            height = heightContent
        )

        // Shown after an entitled queue tap; the message is chosen from isInQueue.
        showPodcastAddedToQueue.value -> ShowAddPodcastToQueue(
            modifier = modifierIcon,
            isInQueue = isInQueue,
            height = heightContent
        )

        else -> {
            // Standard actions: follow, add to queue, share
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onGloballyPositioned { coordinates ->
                        heightContent = with(density) { coordinates.size.height.toDp() }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Follow row, with 24dp bottom padding to space it from the queue row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                        .clickable {
                            // The flag flips before followPodcast runs, inside the coroutine, so
                            // the confirmation replaces the list whether or not the caller changes
                            // the follow state.
                            coroutineScope.launchSafe {
                                isPodcastFollotwed.value = !isPodcastFollotwed.value
                                followPodcast(podcastDetail.id)
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The outline icon means not followed and the filled icon means followed, both
                    // read from podcastDetail.isFollow rather than from the local flag.
                    Image(
                        painter = painterResource(
                            id = when (!podcastDetail.isFollow) {
                                true -> R.drawable.category_feedback_off
                                else -> R.drawable.category_feedback_on
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier,
                        colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                            color = when (!podcastDetail.isFollow) {
                                // A not-followed podcast gets the grey tint for the current theme;
                                // a followed one gets the primaryVariant accent.
                                true -> if (isLight()) black40 else blackDark48
                                else -> MaterialTheme.colors.primaryVariant
                            }
                        )
                    )
                    Text4Books(
                        text = stringResource(
                            when (!podcastDetail.isFollow) {
                                true -> R.string.COMMON_podcast_follow
                                else -> R.string.COMMON_podcast_followed
                            }
                        ),
                        modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = archivio
                    )
                }
                // Queue row; its tap either toggles the queue confirmation and enqueues, or sends
                // the user to the subscription.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                        .clickable {
                            coroutineScope.launchSafe {
                                // Both branches are chosen at tap time from isPremiumOrFreemium,
                                // the value from the last recomposition.
                                if (isPremiumOrFreemium) {
                                    showPodcastAddedToQueue.value = !showPodcastAddedToQueue.value
                                    onAddToQueuePodcastClicked()
                                } else {
                                    openSubscription()
                                }
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The lock icon replaces the queue icon for users without premium or freemium,
                    // so the row signals it is gated.
                    Image(
                        painter = painterResource(
                            id = when (isPremiumOrFreemium) {
                                true -> R.drawable.queue
                                else -> R.drawable.lock_light
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier,
                        colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                            color = when (isInQueue) {
                                // The tint follows isInQueue alone, not the entitlement check, so
                                // a queued podcast keeps the accent color even under the lock
                                // icon.
                                true -> MaterialTheme.colors.primaryVariant
                                else -> if (isLight()) black40 else blackDark48
                            }
                        )
                    )
                    Text4Books(
                        text = stringResource(
                            when (isInQueue) {
                                // Label reads enqueued when the podcast is in the queue and
                                // enqueue otherwise.
                                true -> R.string.COMMON_queue_action_enqueued
                                else -> R.string.COMMON_queue_action_enqueue
                            }
                        ),
                        modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = archivio
                    )
                }
                // Share row is last, so it has no bottom padding; its tap runs directly without a
                // coroutine and passes the whole PodcastDetail.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onSharePodcastClicked(podcastDetail)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.share),
                        contentDescription = null,
                        modifier = Modifier,
                        colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                            color = if (isLight()) black40 else blackDark48
                        )
                    )
                    Text4Books(
                        text = stringResource(R.string.COMMON_share),
                        modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = archivio
                    )
                }
            }
        }
    }
}

/**
 * Centered confirmation for a follow tap, drawn at the list's height. isFollowed false shows the
 * filled icon with the added-to-followed message; true shows the outline icon with the
 * removed-from-followed message. The icon is always tinted with primaryVariant.
 */
@Composable
private fun ShowFollow(modifier: Modifier, isFollowed: Boolean, height: Dp) {
    // Fixing the height to the measured list height keeps the sheet from shrinking to one line
    // while the message is shown.
    Row(
        modifier = Modifier
            .height(height)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The outer box only centers the 40dp circle; the inner box draws the circle from the
        // passed modifier.
        Box(contentAlignment = Alignment.Center) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(
                        id = when (!isFollowed) {
                            true -> R.drawable.category_feedback_on
                            else -> R.drawable.category_feedback_off
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                        color = MaterialTheme.colors.primaryVariant
                    )
                )
            }
        }
        // Message starts 8dp after the circle and has no bottom padding, unlike the list rows.
        Text4Books(
            text = stringResource(
                when (!isFollowed) {
                    true -> R.string.COMMON_podcast_added_to_followed
                    else -> R.string.COMMON_podcast_removed_from_followed
                }
            ),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio
        )
    }
}

/**
 * Confirmation for a queue tap, laid out like ShowFollow but always with the queue icon. isInQueue
 * true shows the removed message and false shows the enqueued message.
 */
@Composable
private fun ShowAddPodcastToQueue(modifier: Modifier, isInQueue: Boolean, height: Dp) {
    Row(
        modifier = Modifier
            .height(height)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(contentAlignment = Alignment.Center) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(
                        id = R.drawable.queue
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                        color = MaterialTheme.colors.primaryVariant
                    )
                )
            }
        }
        // Message text is chosen from isInQueue as passed in at recomposition time.
        Text4Books(
            text = stringResource(
                when (isInQueue) {
                    true -> R.string.COMMON_queue_action_removed
                    else -> R.string.COMMON_queue_action_enqueued
                }
            ),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio
        )
    }
}

/**
 * Preview with the default mock user, so the queue row's state depends on that mock's flags.
 */
@Composable
private fun SheetPodcastActionsPreview() {
    val podcastDetail = PodcastDetail.mock()
    SheetPodcastActions(
        podcastDetail = podcastDetail,
        onAddToQueuePodcastClicked = {},
        openSubscription = {},
        onSharePodcastClicked = {},
        followPodcast = {},
        isInQueue = false,
        user = User.mock()
    )
}

/**
 * Same preview with is4booksPremium turned off, so the queue row unlocks only if the mock user is
 * freemium.
 */
@Composable
private fun SheetPodcastActionsFreemiumPreview() {
    val podcastDetail = PodcastDetail.mock()
    SheetPodcastActions(
        podcastDetail = podcastDetail,
        onAddToQueuePodcastClicked = {},
        openSubscription= {},
        onSharePodcastClicked = {},
        followPodcast = {},
        isInQueue = false,
        user = User.mock().copy(is4booksPremium = false)
    )
}

/**
 * Light-theme preview wrapping the default-user sheet.
 */
@Composable
private fun AbstractActionsLightPreview() = JalbeDexTheme(
    darkTheme = false
) {
    SheetPodcastActionsPreview()
}

/**
 * Dark-theme preview wrapping the non-premium sheet, so one preview covers both the theme and the
 * entitlement change.
 */
@Composable
private fun AbstractActionsDarkPreview() = JalbeDexTheme(
    darkTheme = true
) {
    SheetPodcastActionsFreemiumPreview()
}
