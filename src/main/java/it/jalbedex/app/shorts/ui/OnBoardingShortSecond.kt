/*
 * Shows a full-screen tutorial overlay split into two halves, each with an arrow tile and a
 * caption, and a dashed vertical line between them. A tap handler on the outer column compares the
 * tap's x position with half the column's width and calls hideOnBoarding only for taps on the
 * right half. The close icon at the top calls onBack instead. DashedVerticalDivider draws the
 * separator on a canvas using a dash path effect built from dp values converted to pixels.
 */
package it.jalbedex.app.shorts.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.shorts.R as ShortsR

@Composable
fun OnBoardingShortSecond(
    onBack: () -> Unit,
    hideOnBoarding: () -> Unit
) {
    // The scope is tied to this composition, so coroutines launched from the tap handler are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .pointerInput(Unit) {
                // size here is the pointer input area's IntSize, which is the whole column
                // including its padding, so the split uses the full screen width.
                detectTapGestures(onTap = { offset ->
                    val screenWidth = size.width
                    val dividerX = screenWidth / 2

                    coroutineScope.launchSafe {
                        when {
                            // The width is an Int, so the halving rounds down. For example, with a
                            // width of 1081 the divider is 540, so a tap at x = 540.0 counts as
                            // right and dismisses the tutorial, while x = 539.9 falls to the empty
                            // branch.
                            offset.x >= dividerX -> {
                                hideOnBoarding()
                            }

                            else -> {
                                // do nothing
                            }
                        }
                    }
                })
            }
            .padding(top = 48.dp, bottom = 32.dp)
    ) {
        // The full-width box lets the close icon align to the end edge, 16dp in from the right.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = R.drawable.close),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(24.dp)
                    .clickable(onClick = { onBack() })
                    .align(Alignment.CenterEnd),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colors.backgroundFirst)
            )
        }

        // Both halves use weight 1f, so they split the width left over after the divider equally.
        // This keeps the visual split close to the midpoint used by the tap handler.
        Row(Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The left tile switches its background and arrow tint with isLight(). The
                    // right tile below uses fixed colors in both themes.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (isLight()) secondaryVioletLight else blackDark92),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.arrow_back),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp),
                            colorFilter = ColorFilter.tint(color = if (isLight()) primary else Color.White)
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // Both captions share the same style and 24dp side padding, so long strings
                    // wrap inside their half instead of reaching the divider.
                    Text4Books(
                        text = stringResource(ShortsR.string.COMMON_daily_shorts_tutorial_left_action),
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // The divider has no weight, so it keeps the 1dp width of its canvas and sits between
            // the two weighted halves.
            DashedVerticalDivider(modifier = Modifier.fillMaxHeight())

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(primary),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.arrow_right),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp),
                            colorFilter = ColorFilter.tint(color = secondaryYellow)
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Text4Books(
                        text = stringResource(ShortsR.string.COMMON_daily_shorts_tutorial_right_action),
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

@Composable
fun DashedVerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = Color.Gray,
    dashWidth: Dp = 4.dp,
    dashGap: Dp = 4.dp,
    strokeWidth: Dp = 1.dp
) {
    // Only the modifier's size is used here; the constraints scope itself is not read.
    BoxWithConstraints(modifier = modifier) {
        // The dp values are converted to pixels with the current density. For example, at density
        // 2.0 the default 4dp dash and gap become 8px each, giving a 16px repeat.
        val dashWidthPx = with(LocalDensity.current) { dashWidth.toPx() }
        val dashGapPx = with(LocalDensity.current) { dashGap.toPx() }
        val strokeWidthPx = with(LocalDensity.current) { strokeWidth.toPx() }

        // The array alternates on and off lengths, and a phase of 0 starts the line with a full
        // dash at the top.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidthPx, dashGapPx), 0f)

        Canvas(modifier = Modifier
            .fillMaxHeight()
            .width(1.dp)) {
            // The line is drawn at half the 1dp canvas width, from y = 0 to the full height. A
            // stroke wider than 1dp would be centered on that x and could spill past the canvas
            // edges.
            drawLine(
                color = color,
                start = Offset(x = size.width / 2, y = 0f),
                end = Offset(x = size.width / 2, y = size.height),
                strokeWidth = strokeWidthPx,
                pathEffect = pathEffect
            )
        }
    }
}

@Composable
@Preview
private fun OnBoardingShortSecondPreview() {
    JalbeDexTheme(false) {
        // The trailing empty lambda fills the hideOnBoarding parameter, so taps in the preview do
        // nothing.
        OnBoardingShortSecond(
            onBack = { },
        ) { }
    }
}
