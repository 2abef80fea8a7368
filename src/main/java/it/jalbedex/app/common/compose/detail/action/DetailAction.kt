/*
 * Draws one tappable action for a detail screen: a column with an optional visual slot above a
 * centered label of up to two lines. DetailAction fills that slot with a 40dp circular icon badge
 * and hands the label, click handling and optional animation to DetailAbstractAction. Both extend
 * RowScope, so each action gets an equal share of its row's width through weight(1f). With
 * animation on, a click runs onClick once and then pulses the label's scale from 1 to 1.2 and
 * back, ignoring clicks until the pulse ends.
 */
package it.jalbedex.app.common.compose.detail.action

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.domain.ext.launchSafe

@Composable
fun RowScope.DetailAction(
    @DrawableRes
    icon: Int,
    @StringRes
    textId: Int,
    animate: Boolean = false,
    onClick: () -> Unit = {},
    library: Boolean = false
) {
    // The circular badge is passed as the content lambda, so it is drawn above the label and the
    // spacer.
    DetailAbstractAction(textId, animate, onClick = onClick) {
        Box(contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        if (library) secondaryYellow else {
                            if (isLight()) secondaryYellowLight else blackDark88
                        },
                        CircleShape
                    )
                    .padding(9.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(
                        if (library) primaryBlack else MaterialTheme.colors.backgroundFirst
                    )
                )
            }
        }
    }
}

@Composable
fun RowScope.DetailAbstractAction(
    textId: Int,
    animate: Boolean = false,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // The scale applied to the label is remembered across recompositions and starts at 1f, the
    // label's normal size.
    val animatable = remember { Animatable(1f) }
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .weight(1f)
            .clickable {
                // Without animation, every click calls onClick directly.
                if (!animate) onClick()
                else {
                    // Clicks that arrive while a pulse is running neither call onClick nor restart
                    // the animation; when the animation is idle, onClick runs before the pulse is
                    // launched.
                    if (!animatable.isRunning) {
                        onClick()
                        coroutineScope.launchSafe {
                            // Both animateTo calls run in the same coroutine, so the shrink back
                            // to 1f starts only after the 750ms growth finishes, giving a pulse of
                            // about 1.5 seconds.
                            animatable.animateTo(
                                targetValue = 1.2f,
                                animationSpec = tween(durationMillis = 750)
                            )
                            animatable.animateTo(
                                targetValue = 1f,
                                animationSpec = tween(durationMillis = 750)
                            )
                        }
                    }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
        Spacer(modifier = Modifier.height(10.dp))

        Text4Books(
            modifier = Modifier
                .fillMaxWidth()
                .scale(animatable.value)
                .padding(horizontal = 5.dp, vertical = 0.dp),
            text = stringResource(id = textId),
            color = MaterialTheme.colors.backgroundFirst,
            maxLines = 2,
            fontSize = 10.sp,
            fontFamily = archivio,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Preview
@Composable
private fun DetailActionPreview() {
    // IntrinsicSize.Min sizes the row to its tallest action.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        DetailAction(
            icon = R.drawable.locked,
            textId = R.string.COMMON_detail_download,
            onClick = {}
        )
        // This is the only preview item that animates and uses the library colors.
        DetailAction(
            icon = R.drawable.library_off,
            textId = R.string.COMMON_detail_library_off,
            animate = true,
            onClick = {},
            library = true
        )
        DetailAction(
            icon = R.drawable.shop,
            textId = R.string.COMMON_detail_shop,
            onClick = {}
        )
    }
}
