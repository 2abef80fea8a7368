/*
 * Renders the weekly reading-progress card: a ring filled by this week's seconds against the
 * weekly goal, a minute counter, a goal caption, and an emoji plus a sentence picked by how much
 * of the goal is reached. One capped `progress` value is derived from the matching week entry. It
 * drives both the animated ring and the choice of emoji and description. The emoji and description
 * appear only when `currentOrPrevious()` returns a week.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.progress.CircularProgress
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.surfaceSelected
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.statistics.R
import it.jalbedex.app.statistics.data.StatisticsState

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.roundToInt

@Composable
fun StatisticsProgress(
    state: StatisticsState,
) {
    // Looks up the entry whose `unixWeek` equals the `currentWeek` of the same
    // `currentOrPrevious()` result. The result is null when there is no such week or no matching
    // entry.
    val weekStat = state
        .statistics
        .currentOrPrevious()
        ?.engagements
        ?.find { it.unixWeek == state.statistics.currentOrPrevious()?.currentWeek }

    // When `animateFromZero` is set, seconds are forced to 0, so the ring and counter start empty.
    // Once the flag clears, they animate up to the real value.
    val seconds = if (state.animateFromZero) 0L else weekStat?.seconds ?: 0L
    // With no matching entry or no goal, the goal defaults to 3600 seconds, which the caption
    // shows as 60 minutes.
    val goalSeconds = weekStat?.goal ?: 60 * 60L

    // Keyed on both inputs, so the lambda is rebuilt only when seconds or the goal change.
    val progressCalculation = remember(seconds, goalSeconds) {
        { seconds.toFloat() / goalSeconds }
    }
    val progressValue = catchToNull(progressCalculation) ?: 0f
    val progress by remember(progressValue) {
        // Capped at 1 so the ring never overfills. For example, 5400 of 3600 seconds gives 1.5,
        // which becomes 1.0. Because of the cap, anything at or above the goal falls into the
        // `else` branches below.
        mutableStateOf(progressValue.coerceAtMost(1f))
    }
    // The ring waits 1000 ms, then eases to the target over 2000 ms.
    val calculatedProgress by animateFloatAsState(progress, tween(2000, 1000, FastOutSlowInEasing))

    val timeText = remember(seconds) {
        // The conversion truncates, so 90 seconds counts as 1 minute.
        mutableStateOf(TimeUnit.SECONDS.toMinutes(seconds))
    }

    // Minutes are animated as a float with the same delay and duration as the ring, so the counter
    // and the ring move together.
    val timeToShow = animateFloatAsState(timeText.value.toFloat(), tween(2000, 1000, FastOutSlowInEasing))

    // The ring uses the theme's selected-surface colour in light mode and a fixed dark colour
    // otherwise.
    val color = if (isLight()) MaterialTheme.colors.surfaceSelected else blackDark96
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier.size(150.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgress(
                modifier = Modifier.fillMaxWidth(),
                color = color,
                strokeWidth = 9.dp,
                backgroundStrokeWidth = 9.dp,
                progress = calculatedProgress
            )

            // Rounding the animated float makes the counter step through whole minutes while it
            // counts up.
            val time = timeToShow.value
                .roundToInt()
                .toString()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text4Books(
                    text = time,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    maxLines = 1
                )
                // The goal is shown in truncated minutes; for example, 3600 seconds shows as "60".
                Text4Books(
                    text = stringResource(R.string.STATISTICS_progress_goal, TimeUnit.SECONDS.toMinutes(goalSeconds).toString()),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    maxLines = 1,
                )
            }
        }


        Spacer(modifier = Modifier.height(10.dp))
        AnimatedVisibility(
            state.statistics.currentOrPrevious() != null,
            enter = fadeIn(animationSpec = tween(400)),
            exit = fadeOut(animationSpec = tween(400)),
        ) {
            // Emoji matching the reached share of the weekly goal
            val emoji = when {
                // The branches test the unanimated `progress`, so the emoji shows the target state
                // at once while the ring is still filling. The ranges are 0, up to one half, above
                // one half but below 1, and full.
                progress == 0f -> Character.toChars(128640)
                progress > 0f && progress <= 0.5f -> Character.toChars(128170)
                progress > 0.5f && progress < 1f -> Character.toChars(128588)
                else -> Character.toChars(127881)
            }

            Text4Books(
                text = String(emoji),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 26.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                maxLines = 1
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        AnimatedVisibility(
            visible = state.statistics.currentOrPrevious() != null,
            enter = expandVertically(animationSpec = tween(400)),
            exit = shrinkVertically(animationSpec = tween(400)),
        ) {
            // Uses the same thresholds as the emoji, so each emoji is always paired with its
            // matching sentence.
            val description = when {
                progress == 0f -> stringResource(R.string.STATISTICS_progress_description_1)
                progress > 0f && progress <= 0.5f -> stringResource(R.string.STATISTICS_progress_description_2)
                progress > 0.5f && progress < 1f -> {
                    // Each value is truncated to minutes before subtracting, and `max` keeps the
                    // result from going below 0. For example, a goal of 3600 and 2500 seconds
                    // gives 60 − 41 = 19 minutes left.
                    val minutes = max(TimeUnit.SECONDS.toMinutes(goalSeconds) - TimeUnit.SECONDS.toMinutes(seconds), 0L)

                    // Only 2 or more minutes use the plural text with the count. A result of 1 or
                    // 0 uses the singular text, which takes no number.
                    if(minutes > 1)
                        stringResource(R.string.STATISTICS_progress_description_3_plural, minutes)
                    else stringResource(R.string.STATISTICS_progress_description_3_singular)
                }
                else -> stringResource(R.string.STATISTICS_progress_description_4)
            }

            Text4Books(
                text = description,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center
            )
        }
    }
}
