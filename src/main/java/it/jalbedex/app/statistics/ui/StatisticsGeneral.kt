/*
 * Renders a bordered summary card with three animated numbers: total minutes, the longest run of
 * weeks that reached their goal, and a started-updates count. The numbers come from the entry
 * returned by currentOrPrevious() on the statistics state. Each number is driven by its own
 * animateFloatAsState. Its target stays at zero while animateFromZero is set, so clearing that
 * flag makes the values count up from zero. The card shows only when that entry exists. An info
 * icon on the card's corner records its window position and passes it to the click callback.
 * StatisticText lays out each value above its label, and previews render mock state in light and
 * dark themes.
 */
package it.jalbedex.app.statistics.ui

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.surfaceSelected
import it.jalbedex.app.statistics.R
import it.jalbedex.app.statistics.data.StatisticsState

import kotlin.math.max
import kotlin.math.roundToInt

@Composable
fun StatisticsGeneral(
    state: StatisticsState,
    onInfoClicked: (Offset) -> Unit,
) {
    // May be null. Every animated target then falls back to 0, and AnimatedVisibility below hides
    // the card.
    val currentOrPrevious = state.statistics.currentOrPrevious()
    // The target is remembered on the engagement value and the flag, so it is recomputed only when
    // one of them changes. tween(2000, 1000) runs a 2000 ms animation after a 1000 ms delay. The
    // first target becomes the starting value, so a state that begins with animateFromZero set
    // counts up from 0 once the flag clears.
    val animatedTotalEngagement by animateFloatAsState(
        targetValue = remember(currentOrPrevious?.totalEngagement, state.animateFromZero) {
            if (state.animateFromZero || currentOrPrevious == null) {
                0f
            } else {
                // Divided by 60 to match the minutes label. For example, 150 becomes 2.5, which
                // roundToInt shows as 3.
                currentOrPrevious.totalEngagement.toFloat() / 60
            }
        },
        animationSpec = tween(2000, 1000, FastOutSlowInEasing),
    )
    val animatedConsecutiveWeeks by animateFloatAsState(
        targetValue = remember(currentOrPrevious?.engagements, state.animateFromZero) {
            if (state.animateFromZero || currentOrPrevious == null) {
                0f
            } else {
                // Longest run of weeks whose goal was reached
                val maxConsecutiveWeeksReached = currentOrPrevious.engagements?.map { it.seconds >= it.goal }
                    ?.fold(0 to 0) { accumulator, weekPassed ->
                        if (weekPassed) {
                            (accumulator.first + 1).let {
                                // The pair holds (current run, best run). A reached week extends
                                // the run and raises the best if needed, while a missed week
                                // resets only the run. For [true, true, false, true] the pairs go
                                // (1,1), (2,2), (0,2), (1,2), giving 2.
                                it to max(it, accumulator.second)
                            }
                        } else {
                            (0 to accumulator.second)
                        }
                    }?.second
                // A null engagements list ends up here as 0. An empty list folds to (0, 0) and
                // also gives 0.
                maxConsecutiveWeeksReached?.toFloat() ?: 0f
            }
        },
        animationSpec = tween(2000, 1000, FastOutSlowInEasing),
    )
    // This target is computed directly on each recomposition rather than remembered. The animation
    // only restarts when the resulting value changes.
    val animatedStartedTheUpdates by animateFloatAsState(
        targetValue = if (state.animateFromZero || currentOrPrevious == null) {
            0f
        } else {
            currentOrPrevious.startedTheUpdates.toFloat()
        },
        animationSpec = tween(2000, 1000, FastOutSlowInEasing),
    )
    // Holds the icon's last window position, written by onGloballyPositioned and read on click. It
    // stays Offset.Zero until the first layout pass.
    var infoImagePosition by remember { mutableStateOf(Offset.Zero) }
    // The whole card animates in and out depending on whether an entry exists.
    AnimatedVisibility(currentOrPrevious != null) {
        // The outer Box lets the info icon sit on top of the padded, bordered row at its top-end
        // corner.
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
            ) {
                // IntrinsicSize.Min limits the row to its tallest StatisticText. Without it, the
                // fillMaxHeight dividers would not match the text columns.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .border(
                            width = 2.dp,
                            color = if (isLight()) MaterialTheme.colors.surfaceSelected else blackDark96,
                        )
                        .padding(20.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    StatisticText(
                        text = animatedTotalEngagement.roundToInt().toString(),
                        label = R.string.STATISTICS_total_minutes,
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp),
                        color = if (isLight()) MaterialTheme.colors.surfaceSelected else blackDark96,
                    )
                    StatisticText(
                        text = animatedConsecutiveWeeks.roundToInt().toString(),
                        label = R.string.STATISTICS_consecutive_weeks,
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp),
                        color = if (isLight()) MaterialTheme.colors.surfaceSelected else blackDark96,
                    )
                    StatisticText(
                        text = animatedStartedTheUpdates.roundToInt().toString(),
                        label = R.string.STATISTICS_started_updates,
                    )
                }
            }
            // The bordered box is inset 16 dp horizontally and 20 dp vertically. This 40 dp box
            // with 8 dp end padding centres the 20 dp icon 20 dp from the top and 18 dp from the
            // right, which puts it on the border's top-right corner.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .padding(end = 8.dp)
                    .align(Alignment.TopEnd),
            ) {
                // The background-coloured circle hides the border line behind the icon.
                // positionInWindow reports the icon's top-left corner, and that offset is what
                // onInfoClicked receives.
                Image(
                    painter = painterResource(id = R.drawable.info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .background(MaterialTheme.colors.background, CircleShape)
                        .align(Alignment.CenterEnd)
                        .onGloballyPositioned {
                            infoImagePosition = it.positionInWindow()
                        }
                        .clickable { onInfoClicked(infoImagePosition) },
                    colorFilter = ColorFilter.tint(
                        if (isLight()) {
                            MaterialTheme.colors.backgroundFirst
                        } else {
                            MaterialTheme.colors.primary
                        },
                    ),
                )
            }
        }
    }
}

/**
 * Stacks a bold 20 sp value over a 10 sp label resolved from a string resource. The label colour
 * follows isLight(), while the value always uses backgroundFirst.
 */
@Composable
private fun StatisticText(
    text: String,
    @StringRes label: Int,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text4Books(
            text = text,
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text4Books(
            text = stringResource(id = label),
            color = if (isLight()) black40 else Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun StatisticsGeneralPreview() {
    // Uses mock data and whatever theme surrounds it. The two previews below wrap this in
    // JalbeDexTheme with light and dark settings.
    val state = StatisticsState.mock()
    StatisticsGeneral(
        state = state,
        onInfoClicked = {}
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun StatisticsGeneralLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        StatisticsGeneralPreview()
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun StatisticsGeneralDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        StatisticsGeneralPreview()
    }
}
