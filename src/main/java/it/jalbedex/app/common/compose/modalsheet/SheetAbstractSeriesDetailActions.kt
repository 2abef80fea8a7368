/*
 * Renders a series-detail sheet with two actions, add to queue and share, and swaps them for a
 * confirmation once the queue action succeeds. Users flagged premium or freemium flip a local
 * alert flag and fire the add-to-queue callback; anyone else gets the subscription callback
 * instead. The action column records its own laid-out height in dp, and when alert is set the
 * column is replaced by a confirmation row of that same height, so the sheet keeps its size. The
 * confirmation wording comes from the caller's inQueue value at each recomposition. Previews
 * render the sheet with mock data.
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Archivio
import it.jalbedex.app.common.theme.Black40
import it.jalbedex.app.common.theme.BlackDark48
import it.jalbedex.app.common.theme.BlackDark88
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail

/**
 * Share passes the detail back to its callback, while add-to-queue takes no argument, so the
 * caller must know which series is shown.
 */
@Composable
fun SheetAbstractSeriesDetailActions(
    abstractSeriesDetail: AbstractSeriesDetail,
    onAddToQueueAbstractSeriesDetailClicked: () -> Unit,
    onShareAbstractSeriesDetailClicked: (AbstractSeriesDetail) -> Unit,
    inQueue: Boolean,
    user: User?,
    openSubscription: () -> Unit
) {
    // Scope for launchSafe; because it comes from rememberCoroutineScope, its coroutines are
    // cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    // Stays 0.dp until the action column is first laid out; alert can only be set by a click on
    // that laid-out column, so the confirmation row always reads a measured height.
    var localHeight by remember { mutableStateOf(0.dp) }
    val localDensity = LocalDensity.current
    // A null user counts as neither, so it sees the lock icon and a tap opens the subscription
    // flow; comparing with == true keeps the nullable flags from needing checks.
    val isPremiumOrFreemium = user?.is4booksPremium == true || user?.isFreemium == true

    // A 40dp circle with 9dp padding on each side leaves 40 - 2*9 = 22dp, which the confirmation
    // icon fills.
    val alertIconModifier = Modifier.size(40.dp)
        .background(
            if (isLight()) SecondaryVioletLight else BlackDark88,
            shape = CircleShape
        )
        .padding(9.dp)

    // The only code that flips this lives in the column it hides, so once true it stays true while
    // this composable remains in composition.
    var alert by remember { mutableStateOf(false) }

    // Once the item is enqueued, the confirmation replaces the actions at the same height
    if (alert) {
        ShowAddTheUpdateToQueue(alertIconModifier, inQueue, localHeight)
    } else {
        // Keyed on density so the px-to-dp conversion uses the current density; for example 120px
        // at density 2.0 stores 60.dp.
        val handleOnGlobalLayout = remember(localDensity) {
            { coordinates: LayoutCoordinates ->
                localHeight = with(localDensity) { coordinates.size.height.toDp() }
            }
        }

        // wrapContentHeight makes the measured height the content's own, including the first row's
        // 24dp bottom padding, which the confirmation row then reproduces.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned(onGloballyPositioned = handleOnGlobalLayout),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rebuilt when premium status or either callback changes, so a tap never uses a stale
            // value; alert is read through delegated state, so it is current without being a key.
            val handleAddToQueue: () -> Unit = remember(scope, isPremiumOrFreemium, onAddToQueueAbstractSeriesDetailClicked, openSubscription) {
                {
                    scope.launchSafe {
                        if (isPremiumOrFreemium) {
                            // The row is only visible while alert is false, so this sets it to
                            // true; it is set before the callback so the next recomposition shows
                            // the confirmation.
                            alert = !alert
                            onAddToQueueAbstractSeriesDetailClicked()
                        } else {
                            // This path leaves alert untouched, so the actions stay on screen
                            // behind the subscription flow.
                            openSubscription()
                        }
                    }
                }
            }
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .clickable(onClick = handleAddToQueue),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Gated users see a lock in place of the queue icon; the tap still reaches
                // handleAddToQueue, which routes them to openSubscription.
                val queueOriginalIcon = if (isPremiumOrFreemium)
                    painterResource(id = R.drawable.queue)
                else
                    painterResource(id = R.drawable.lock_light)
                // inQueue takes priority: an enqueued series gets primaryVariant in either theme,
                // otherwise the grey depends on the light or dark theme.
                val queueTintIcon = if (inQueue) MaterialTheme.colors.primaryVariant else if (isLight()) Black40 else BlackDark48
                Image(
                    painter = queueOriginalIcon,
                    contentDescription = null,
                    modifier = Modifier,
                    colorFilter = ColorFilter.tint(queueTintIcon)
                )

                // The label follows inQueue alone, not premium status, so a locked user sees the
                // enqueue wording too.
                Text4Books(
                    modifier = Modifier.padding(start = 8.dp, end = 2.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    text = stringResource(if (inQueue) R.string.COMMON_queue_action_enqueued else R.string.COMMON_queue_action_enqueue),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Archivio
                )
            }
            // Keyed on the detail and callback so a new series shown in the same sheet is the one
            // shared.
            val requestOnSharePodcast = remember(abstractSeriesDetail, onShareAbstractSeriesDetailClicked) {
                { onShareAbstractSeriesDetailClicked(abstractSeriesDetail) }
            }
            // Last row, so no bottom padding; the whole row width is the touch target.
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = requestOnSharePodcast),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the queue icon, the share tint depends only on the theme.
                Image(
                    painter = painterResource(id = R.drawable.share),
                    contentDescription = null,
                    modifier = Modifier,
                    colorFilter = ColorFilter.tint(if (isLight()) Black40 else BlackDark48)
                )

                Text4Books(
                    modifier = Modifier.padding(start = 8.dp, end = 2.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    text = stringResource(R.string.COMMON_share),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Archivio
                )
            }
        }
    }
}

/**
 * Fills exactly localHeight and centers its content, so swapping the column for this row does not
 * change the sheet's height.
 */
@Composable
private fun ShowAddTheUpdateToQueue(modifier: Modifier, inQueue: Boolean, localHeight: Dp) {
    Row(
        modifier = Modifier
            .height(localHeight)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The outer Box centers the tinted circle built from the passed modifier; the icon fills
        // the 22dp left inside its padding.
        Box(
            contentAlignment = Alignment.Center,
            content = {
                Box(
                    modifier = modifier,
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.queue),
                            modifier = Modifier.fillMaxSize(),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                        )
                    },
                    contentAlignment = Alignment.Center
                )
            }
        )
        // inQueue true shows the removed text and false shows the enqueued text, read from the
        // caller on each recomposition rather than fixed at tap time.
        Text4Books(
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colors.backgroundFirst,
            text = stringResource(if (inQueue) R.string.COMMON_queue_action_removed else R.string.COMMON_queue_action_enqueued),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Archivio
        )
    }
}

/**
 * Rendered without a JalbeDexTheme wrapper, so colors come from whatever theme the preview host
 * provides.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun SheetAbstractSeriesDetailActionsPreview() {
    val detail = AbstractSeriesDetail.mock()
    SheetAbstractSeriesDetailActions(
        abstractSeriesDetail = detail,
        onAddToQueueAbstractSeriesDetailClicked = remember { {} },
        onShareAbstractSeriesDetailClicked = remember { {} },
        user = User.mock(),
        openSubscription = remember { {} },
        inQueue = false
    )
}

/**
 * Passes false to JalbeDexTheme while the annotation still renders light and dark variants.
 */
@PreviewLightDark
@Composable
private fun AbstractActionsLightPreview() {
    JalbeDexTheme(false) {
        SheetAbstractSeriesDetailActions(
            abstractSeriesDetail = AbstractSeriesDetail.mock(),
            onAddToQueueAbstractSeriesDetailClicked = remember { {} },
            onShareAbstractSeriesDetailClicked = remember { {} },
            user = User.mock(),
            openSubscription = remember { {} },
            inQueue = false
        )
    }
}

/**
 * Same as the light preview but passes true to JalbeDexTheme.
 */
@PreviewLightDark
@Composable
private fun AbstractActionsDarkPreview() {
    JalbeDexTheme(true) {
        SheetAbstractSeriesDetailActions(
            abstractSeriesDetail = AbstractSeriesDetail.mock(),
            onAddToQueueAbstractSeriesDetailClicked = remember { {} },
            onShareAbstractSeriesDetailClicked = remember { {} },
            user = User.mock(),
            openSubscription = remember { {} },
            inQueue = false
        )
    }
}
