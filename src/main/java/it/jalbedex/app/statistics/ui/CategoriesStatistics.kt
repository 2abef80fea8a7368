/*
 * Builds a lazy list of category rows from the state's statistics. Each row shows the category
 * name, an arrow, the minutes spent and a bar filled to that category's share of total engagement.
 * categoriesStatistics picks the statistics detail and passes every category, with the
 * animateFromZero flag, to CategoryStatistics. CategoryStatistics works out the bar's target and
 * animates toward it. Tapping a row hands its category to the caller's callback.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.surfaceSelected
import it.jalbedex.app.entity.statistics.CategoryDetailStatistics
import it.jalbedex.app.entity.statistics.StatisticsDetail
import it.jalbedex.app.statistics.data.StatisticsState
import it.jalbedex.app.statistics.R

fun LazyListScope.categoriesStatistics(
    state: StatisticsState,
    onCategoryClicked: (CategoryDetailStatistics) -> Unit,
) {
    val statistics: StatisticsDetail? = state.statistics.currentOrPrevious()

    val items = statistics?.categories ?: emptyList()
    // When no statistics are available, nothing at all is added to the list, not even an empty
    // placeholder.
    statistics?.let {
        items(items) { item ->
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                Spacer(Modifier.height(10.dp))
                // The whole detail is passed along so each row can divide its own seconds by the
                // shared totalEngagement.
                CategoryStatistics(statistics, state.animateFromZero, category = item, onCategoryClicked)
            }
        }
    }
}

@Composable
private fun CategoryStatistics(
    statistics: StatisticsDetail,
    animateFromZero: Boolean,
    category: CategoryDetailStatistics,
    onCategoryClicked: (CategoryDetailStatistics) -> Unit,
) {
    // Only positive second counts are divided into minutes; zero or negative counts show as "0
    // min" rather than a negative figure.
    val minutes = if (category.seconds > 0) {
        (category.seconds / 60).toString()
    } else {
        "0"
    } + " min"

    // Share of this category in the total engagement, or 0 when the bars start empty
    val targetValue = if (animateFromZero) {
        // While the flag is set every bar targets 0; once it clears, the target jumps to the real
        // share and the bar animates up from empty.
        0.0f
    } else {
        // For example, 300 seconds out of a total engagement of 1200 gives 0.25, a quarter-filled
        // bar; a zero total yields 0 instead of dividing by zero.
        if (statistics.totalEngagement > 0) category.seconds.toFloat() / statistics.totalEngagement else 0.0f
    }
    // Keyed on targetValue, so the remembered value is replaced whenever the computed share
    // changes.
    val target = remember(targetValue) { targetValue }
    // The first composition starts directly at the target; each later change of target waits 1000
    // ms and then eases over 2000 ms.
    val progress: Float by animateFloatAsState(
        targetValue = target, animationSpec = tween(
            durationMillis = 2000,
            easing = FastOutSlowInEasing, delayMillis = 1000
        )
    )
    // The click area covers the name row and the bar together.
    Column(modifier = Modifier.fillMaxWidth().clickable { onCategoryClicked(category) }) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text4Books(
                category.category.category.name,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio
            )
            Spacer(Modifier.width(10.dp))
            Image(
                painterResource(R.drawable.arrow_right),
                null, modifier = Modifier.size(10.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
            )
            // The weighted spacer takes the free width, pushing the minutes label to the right
            // edge.
            Spacer(Modifier.weight(1f))
            Text4Books(
                minutes,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio
            )
        }
        Spacer(Modifier.height(10.dp))
        // In the light theme the fill is translucent primary on a surfaceSelected track; in the
        // dark theme it is surfaceSelected on blackDark96.
        val color = if (isLight()) {
            MaterialTheme.colors.primary.copy(alpha = 0.3f)
        } else {
            MaterialTheme.colors.surfaceSelected
        }
        val backgroundColor = if (isLight()) {
            MaterialTheme.colors.surfaceSelected
        } else {
            blackDark96
        }
        // The clip rounds the track's ends to match the 10 dp bar height.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxWidth().height(10.dp).clip(RoundedCornerShape(10.dp)),
            color = color,
            backgroundColor = backgroundColor
        )
    }
}
