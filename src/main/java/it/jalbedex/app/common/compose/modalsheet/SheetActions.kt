/*
 * Renders the action list shown in a modal sheet for an abstract or an article, and briefly swaps
 * that list for a one-line confirmation after some actions. SheetActions keeps four remembered
 * flags, one per confirmation. A tap sets a flag, calls the caller's callback, waits 1300 ms in a
 * coroutine and clears the flag. While any flag is set, the if-else chain draws the matching Show*
 * composable instead of the list, at the list's last measured height. The remaining private
 * composables are previews built on this function.
 */
package it.jalbedex.app.common.compose.modalsheet

import android.content.res.Configuration.UI_MODE_NIGHT_YES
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.list.hasAudio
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
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.download.DownloadStatus
import kotlinx.coroutines.delay

/**
 * Draws the list and owns all transient UI state; persistent state (library, queue, download,
 * follow) comes only from the parameters and is changed only through the callbacks. Items are
 * matched by runtime type: Abstract and Article open their detail, and only Article gets the
 * follow row.
 */
@Composable
fun <T> SheetActions(
    item: T,
    isInLibrary: Boolean,
    downloadStatus: DownloadStatus?,
    hasAccess: Boolean,
    openAbstract: (String) -> Unit,
    openArticle: (String) -> Unit,
    onShareClicked: () -> Unit,
    onLibraryClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    openSubscription: () -> Unit,
    onDownloadCompletedClicked: () -> Unit,
    onAddToQueueClicked: () -> Unit,
    isInQueue: Boolean,
    followPodcast: (String) -> Unit,
    isFollowing: Boolean
) {
    // Runs each confirmation timer off the click handler, so the 1300 ms wait doesn't block input;
    // the scope belongs to this composition.
    val coroutinesScope = rememberCoroutineScope()
    // Measured height of the action list, reused by the confirmation rows
    val heightState = remember { mutableStateOf(0.dp) }
    // Needed to turn the list's measured pixel height into Dp inside onGloballyPositioned.
    val density = LocalDensity.current
    // Each of these four flags selects a confirmation; the chain below checks them in this order,
    // so if two were set at once, the earlier one wins.
    val showLibrary = remember { mutableStateOf(false) }
    val showDownload = remember { mutableStateOf(false) }
    val showQueue = remember { mutableStateOf(false) }
    val showFollow = remember { mutableStateOf(false) }
    // Shared 40 dp circular badge with 9 dp inner padding, which leaves 22 dp for the icon that
    // each confirmation row fills into it.
    val modifier = Modifier
        .size(40.dp)
        .background(
            if (isLight()) secondaryVioletLight else blackDark88,
            CircleShape
        )
        .padding(9.dp)

    // Only one branch is drawn per composition. The list is drawn only when every flag is false,
    // or when showFollow is set for an item that isn't an Article.
    if (showLibrary.value) ShowLibrary(
        modifier = modifier,
        isInLibrary = isInLibrary,
        height = heightState.value
    )
    else if (showDownload.value) ShowDownload(
        modifier = modifier,
        downloadStatus = downloadStatus,
        height = heightState.value
    )
    else if (showQueue.value) ShowAddToQueue(
        modifier = modifier,
        isInQueue = isInQueue,
        height = heightState.value
    )
    else if (showFollow.value && item is Article) ShowFollow(
        modifier = modifier,
        isFollowing = isFollowing,
        height = heightState.value
    )
    else Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onGloballyPositioned { coordinates ->
                heightState.value = with(density) { coordinates.size.height.toDp() }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Detail row: its click dispatches on the item's type and passes the item's id. For any
        // other type, the tap does nothing.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .clickable {
                    if (item is Abstract) openAbstract(item.id)
                    else if (item is Article) openArticle(item.id)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.info),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(18.dp),
                colorFilter = ColorFilter.tint(if (isLight()) black40 else blackDark48)
            )
            Text4Books(
                text = stringResource(id = R.string.COMMON_go_to_detail),
                modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio
            )
        }
        // Library row: the tap always shows the library confirmation first, with no access check,
        // unlike the queue and download rows.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .clickable {
                    // Setting the flag before the callback hides the list in the same frame, so
                    // the row can't be tapped again until the flag resets. Example: tap at t=0,
                    // confirmation visible until about t=1.3 s, then the list returns.
                    coroutinesScope.launchSafe {
                        showLibrary.value = true
                        onLibraryClicked()
                        delay(1300)
                        showLibrary.value = false
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Icon, tint and label all follow isInLibrary, so they reflect the caller's state
            // after it recomposes, not the tap itself.
            Image(
                painter = painterResource(id = if (isInLibrary) R.drawable.library_on else R.drawable.library_off),
                contentDescription = null,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(
                    if (isInLibrary) MaterialTheme.colors.primaryVariant
                    else if (isLight()) black40 else blackDark48
                )
            )
            Text4Books(
                text = stringResource(
                    id = if (isInLibrary) R.string.COMMON_detail_library_on
                    else R.string.COMMON_detail_library_off
                ),
                modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio
            )
        }
        // Queue row is shown only when hasAudio accepts the item.
        if (hasAudio(item)) Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .clickable {
                    // Without access, nothing is flagged or delayed; the tap only calls
                    // openSubscription.
                    coroutinesScope.launchSafe {
                        if (hasAccess) {
                            showQueue.value = true
                            onAddToQueueClicked()
                            delay(1300)
                            showQueue.value = false
                        } else openSubscription()
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Icon depends on access (queue or lock), but the tint and the label depend only on
            // isInQueue. A user without access can therefore see the enqueued label with a lock
            // icon.
            Image(
                painter = painterResource(id = if (hasAccess) R.drawable.queue else R.drawable.lock_light),
                contentDescription = null,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(
                    if (isInQueue) MaterialTheme.colors.primaryVariant
                    else if (isLight()) black40 else blackDark48
                )
            )
            Text4Books(
                text = stringResource(
                    id = if (isInQueue) R.string.COMMON_queue_action_enqueued
                    else R.string.COMMON_queue_action_enqueue
                ),
                modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio
            )
        }
        // Download row is always present, whatever the item type or audio.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .clickable {
                    coroutinesScope.launchSafe {
                        if (hasAccess) {
                            // An already completed download calls onDownloadCompletedClicked
                            // immediately and skips the confirmation. Any other status, including
                            // null, starts the confirm-and-call sequence.
                            if (downloadStatus == DownloadStatus.Completed) onDownloadCompletedClicked()
                            else {
                                showDownload.value = true
                                onDownloadClicked()
                                delay(1300)
                                showDownload.value = false
                            }
                        } else openSubscription()
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // With a null status the row draws no icon or label, yet it keeps its padding and
            // click handler.
            downloadStatus?.let { status ->
                val isReadyToDownload = status == DownloadStatus.Completed
                Image(
                    painter = painterResource(
                        id = if (hasAccess) {
                            // Three cases: access with Completed gives the done icon, access
                            // otherwise gives the download icon, and no access gives the lock. The
                            // tint and label ignore access and follow only the Completed check.
                            if (isReadyToDownload) R.drawable.download_done
                            else R.drawable.download
                        } else R.drawable.lock_light
                    ),
                    contentDescription = null,
                    modifier = Modifier,
                    colorFilter = ColorFilter.tint(
                        if (isReadyToDownload) MaterialTheme.colors.primaryVariant
                        else if (isLight()) black40 else blackDark48
                    )
                )
                Text4Books(
                    text = stringResource(
                        id = if (isReadyToDownload) R.string.COMMON_detail_download_done
                        else R.string.COMMON_detail_download
                    ),
                    modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio
                )
            }
        }
        // The follow row exists only for articles, and it follows the article's podcast.
        if (item is Article) {
            // item is smart-cast to Article inside this block, which makes podcastId reachable in
            // the click lambda.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .clickable {
                        coroutinesScope.launchSafe {
                            // Here the callback runs before the flag is set, which is the reverse
                            // of the other rows. The call happens first, then the confirmation
                            // appears for 1300 ms.
                            followPodcast(item.podcastId)
                            showFollow.value = true
                            delay(1300)
                            showFollow.value = false
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Off icon with the neutral tint when not following; on icon with primaryVariant
                // when following.
                Image(
                    painter = painterResource(
                        id = if (!isFollowing) R.drawable.category_feedback_off
                        else R.drawable.category_feedback_on
                    ),
                    contentDescription = null,
                    modifier = Modifier,
                    colorFilter = ColorFilter.tint(
                        if (!isFollowing) {
                            if (isLight()) black40 else blackDark48
                        } else MaterialTheme.colors.primaryVariant
                    )
                )
                Text4Books(
                    text = stringResource(
                        id = if (!isFollowing) R.string.COMMON_podcast_follow
                        else R.string.COMMON_podcast_followed
                    ),
                    modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio
                )
            }
        }
        // Share row is last, has no bottom padding and no confirmation; it only forwards the tap.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onShareClicked() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.share),
                contentDescription = null,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(if (isLight()) black40 else blackDark48)
            )
            Text4Books(
                text = stringResource(id = R.string.COMMON_share),
                modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio
            )
        }
    }
}

/**
 * Queue confirmation: the badge icon on the left, then a message picked from isInQueue as
 * currently passed. True shows the removed text; false shows the enqueued text.
 */
@Composable
private fun ShowAddToQueue(
    modifier: Modifier,
    isInQueue: Boolean,
    height: Dp
) {
    // The fixed height is the list height recorded by SheetActions. Centring both axes keeps the
    // sheet the same size while the confirmation replaces the list. Example: 300 px measured at
    // density 2.0 gives a 150 dp row.
    Row(
        Modifier
            .fillMaxWidth()
            .height(height),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The outer Box only centres the badge. The inner Box applies the shared circular
        // modifier, and the image fills the space left inside its padding.
        Box(contentAlignment = Alignment.Center) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = R.drawable.queue),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                )
            }
        }
        // Unlike the list labels, there is no bottom padding here, because the row itself centres
        // the text vertically.
        Text4Books(
            text = stringResource(id = if (isInQueue) R.string.COMMON_queue_action_removed else R.string.COMMON_queue_action_enqueued),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio
        )
    }
}

/**
 * Library confirmation: when isInLibrary is false, it shows the library_on icon and the "on"
 * label; when true, the books_module icon and the removed-from-library text.
 */
@Composable
private fun ShowLibrary(
    modifier: Modifier,
    isInLibrary: Boolean,
    height: Dp
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(height),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Box(contentAlignment = Alignment.Center) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // The icon choice inverts the current flag, so it shows the outcome of the toggle
                // relative to the value passed in.
                Image(
                    painter = painterResource(
                        id = if (!isInLibrary) R.drawable.library_on else R.drawable.books_module
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                )
            }
        }
        // Same inversion rule as the icon: false selects the added message, true the removed one.
        Text4Books(
            text = stringResource(
                id = if (!isInLibrary) R.string.COMMON_detail_library_on
                else R.string.COMMON_removed_from_library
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
 * Download confirmation, chosen from downloadStatus. Completed selects one icon and the
 * removed-from-online-contents text; every other value, including null, selects the other icon and
 * the download-started text.
 */
@Composable
private fun ShowDownload(
    modifier: Modifier,
    downloadStatus: DownloadStatus?,
    height: Dp
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(height),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Box(contentAlignment = Alignment.Center) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // Only an exact Completed match takes the first branch, so a null status falls to
                // the second.
                Image(
                    painter = painterResource(
                        id = if (downloadStatus == DownloadStatus.Completed) R.drawable.download
                        else R.drawable.download_done
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                )
            }
        }
        // The text uses the same Completed test as the icon above, so the two always agree.
        Text4Books(
            text = stringResource(
                id = if (downloadStatus == DownloadStatus.Completed) R.string.COMMON_removed_from_online_contents
                else R.string.COMMON_download_started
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
 * Follow confirmation: isFollowing false gives the on icon and the added-to-followed text, and
 * true gives the off icon and the removed-from-followed text.
 */
@Composable
private fun ShowFollow(
    modifier: Modifier,
    isFollowing: Boolean,
    height: Dp
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(height),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Box(contentAlignment = Alignment.Center) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // The icon mirrors the list row inverted, because it shows the state the tap moves
                // toward.
                Image(
                    painter = painterResource(
                        id = if (!isFollowing) R.drawable.category_feedback_on
                        else R.drawable.category_feedback_off
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                )
            }
        }
        // The message follows the same isFollowing test as the icon.
        Text4Books(
            text = stringResource(
                id = if (!isFollowing) R.string.COMMON_podcast_added_to_followed
                else R.string.COMMON_podcast_removed_from_followed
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
 * Registers light and night-mode previews under abstract titles; the theme block is empty, so the
 * theme draws no content.
 */
@Preview("Abstract Light 401")
@Preview("Abstract Dark 401", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ActionsLightPreviewAbstract() {
    JalbeDexTheme(false) {
    }
}

/**
 * Single light preview labelled for a user without access; its theme block is empty.
 */
@Preview("Abstract Light 501")
@Composable
private fun ActionsLightPreviewAbstractFreeUser() {
    JalbeDexTheme(false) {
    }
}

/**
 * Night-mode article preview with the dark theme flag set; no content inside.
 */
@Preview("Article Dark 401", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ActionsDarkPreviewArticle() {
    JalbeDexTheme(true) {
    }
}

/**
 * Light article preview for a user without access, with an empty theme block.
 */
@Preview("Article Light 501")
@Composable
private fun ActionsLightPreviewArticleFreeUser() {
    JalbeDexTheme(false) {
    }
}

/**
 * Calls SheetActions with every callback as a no-op, the item in the library, not queued and not
 * followed. Only the item and access vary between calls.
 */
@Composable
private fun <T> SheetActionsPreview(
    item: T,
    hasAccess: Boolean = true
) {
    // ReadyToDownload isn't Completed. With access the download row shows the plain download icon,
    // the neutral tint and the download label; without access it shows the lock.
    val downloadStatus = DownloadStatus.ReadyToDownload

    SheetActions(
        item = item,
        isInLibrary = true,
        downloadStatus = downloadStatus,
        hasAccess = hasAccess,
        openAbstract = {},
        openArticle = {},
        onShareClicked = {},
        onLibraryClicked = {},
        onDownloadClicked = {},
        openSubscription = {},
        onDownloadCompletedClicked = {},
        onAddToQueueClicked = {},
        isInQueue = false,
        followPodcast = {},
        isFollowing = false
    )
}
