/*
 * Renders the action rows of a TheUpdate sheet: an optional queue row and a share row, replaced by
 * a single confirmation row once the queue row is tapped. The action column's laid-out height is
 * measured into rowHeight, and ShowAddTheUpdateToQueue reuses that height so the sheet keeps its
 * size when the column is swapped out. A queue tap flips the local showAddToQueue flag and calls
 * the caller's callback only for premium or freemium users; anyone else is sent to
 * openSubscription. The previews show the composable with and without the queue row, in light and
 * dark themes.
 */
package it.jalbedex.app.common.compose.modalsheet

import android.content.res.Configuration.UI_MODE_NIGHT_NO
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
import it.jalbedex.app.entity.theupdate.TheUpdate

/**
 * isInQueue is the caller's state from before any tap here, and it decides both the row's tint and
 * the wording of the confirmation shown afterwards.
 */
@Composable
fun SheetTheUpdateActions(
    theUpdate: TheUpdate,
    onAddToQueueTheUpdateClicked: () -> Unit,
    onShareTheUpdateClicked: (TheUpdate) -> Unit,
    isInQueue: Boolean,
    showQueueAction: Boolean,
    user: User?,
    openSubscription: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // Starts at 0.dp, but the column is always composed first because showAddToQueue starts false,
    // so a measured value is stored before the confirmation row can read it.
    val rowHeight = remember { mutableStateOf(0.dp) }

    val density = LocalDensity.current

    // A null user fails both checks, because user?.x == true is false on null, so that user gets
    // the lock icon and the subscription path.
    val isPremiumOrFreemium = user?.is4booksPremium == true || user?.isFreemium == true

    // The 40dp circle minus 9dp of padding on each side leaves 22dp for the icon, and only the
    // confirmation row uses this modifier.
    val modifierIcon = Modifier
        .size(40.dp)
        .background(color = if (isLight()) secondaryVioletLight else blackDark88, shape = CircleShape)
        .padding(9.dp)

    // Remembered, so it survives recomposition. Once it is true the clickable column is no longer
    // composed, so the confirmation row stays for as long as this composition lives.
    val showAddToQueue = remember { mutableStateOf(false) }

    if (showAddToQueue.value) {
        ShowAddTheUpdateToQueue(modifier = modifierIcon, isInQueue = isInQueue, height = rowHeight.value)
    } else {
        // onGloballyPositioned converts the measured pixel height to dp with the current density.
        // For example, 192 px at density 2.0 is stored as 96.dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned { coordinates ->
                    rowHeight.value = with(density) { coordinates.size.height.toDp() }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // When showQueueAction is false only the share row is laid out, and the measured
            // height shrinks to match.
            if (showQueueAction) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                        .clickable {
                            // The click body runs through launchSafe on the remembered composition
                            // scope, not directly inside the click lambda.
                            coroutineScope.launchSafe {
                                if (isPremiumOrFreemium) {
                                    // Flipping the flag triggers the recomposition that swaps the
                                    // column for the confirmation row. The callback runs right
                                    // after it, on the same tap.
                                    showAddToQueue.value = !showAddToQueue.value
                                    onAddToQueueTheUpdateClicked()
                                } else {
                                    openSubscription()
                                }
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The queue icon signals that the action is available, and the lock icon
                    // signals that tapping leads to the subscription flow.
                    val queueIcon = if (isPremiumOrFreemium) painterResource(R.drawable.queue) else painterResource(R.drawable.lock_light)

                    // Queued items are tinted with the theme's primaryVariant. Otherwise the grey
                    // shade depends on whether the light or dark palette is active.
                    val queueColorFilter = if (isInQueue) {
                        ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                    } else {
                        if (isLight()) ColorFilter.tint(black40) else ColorFilter.tint(blackDark48)
                    }
                    Image(
                        painter = queueIcon,
                        contentDescription = null,
                        modifier = Modifier,
                        colorFilter = queueColorFilter
                    )
                    Text4Books(
                        text = stringResource(if (isInQueue) R.string.COMMON_queue_action_enqueued else R.string.COMMON_queue_action_enqueue),
                        modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = archivio
                    )
                }
            }

            // Sharing has no subscription check and is always shown, passing the same theUpdate
            // object to the callback.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onShareTheUpdateClicked(theUpdate)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(R.drawable.share),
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
}

/**
 * The height argument is the column height measured earlier, so this row occupies the same
 * vertical space as the rows it replaces, with its content centred.
 */
@Composable
private fun ShowAddTheUpdateToQueue(modifier: Modifier, isInQueue: Boolean, height: Dp) {
    Row(
        modifier = Modifier
            .height(height)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Box(contentAlignment = Alignment.Center) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.queue),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                )
            }
        }
        // Because isInQueue still holds the pre-tap value, a tap on an item already in the queue
        // reads as removed, and a tap on an item not yet queued reads as enqueued.
        Text4Books(
            text = stringResource(if (isInQueue) R.string.COMMON_queue_action_removed else R.string.COMMON_queue_action_enqueued),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio
        )
    }
}

/**
 * With showQueueAction false, only the share row appears in this preview.
 */
@Preview("Sheet TheUpdate No audio")
@Composable
private fun SheetTheUpdateActionsPreview() {
    val fakeUpdate = TheUpdate.mock()
    val fakeUser = User.mock()

    SheetTheUpdateActions(
        theUpdate = fakeUpdate,
        onAddToQueueTheUpdateClicked = {},
        onShareTheUpdateClicked = {},
        isInQueue = false,
        showQueueAction = false,
        user = fakeUser,
        openSubscription = {}
    )
}

/**
 * With showQueueAction true, the mock user's flags decide whether the queue icon or the lock icon
 * is drawn.
 */
@Preview("Sheet TheUpdate With audio")
@Composable
private fun SheetTheUpdateActionsWithAudioPreview() {
    val fakeUpdate = TheUpdate.mock()
    val fakeUser = User.mock()

    SheetTheUpdateActions(
        theUpdate = fakeUpdate,
        onAddToQueueTheUpdateClicked = {},
        onShareTheUpdateClicked = {},
        isInQueue = false,
        showQueueAction = true,
        user = fakeUser,
        openSubscription = {}
    )
}

/**
 * Wraps the no-queue preview in the light theme, so isLight() picks the light tints.
 */
@Preview(uiMode = UI_MODE_NIGHT_NO, showBackground = true)
@Composable
private fun AbstractActionsLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        SheetTheUpdateActionsPreview()
    }
}

@Preview(
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
    backgroundColor = 0xFF000000
)
/**
 * Same preview in the dark theme, so the dark greys and the dark icon background are used.
 */
@Composable
private fun AbstractActionsDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SheetTheUpdateActionsPreview()
    }
}
