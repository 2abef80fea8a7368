/*
 * Lays out the podcast header that sits below the cover: the author line, the title, the episodes
 * row, the subtitle and a follow toggle button, stacked in one column. It reads the enclosing
 * box's maxWidth to work out a pixel width for the subtitle, so it can only be called inside a
 * BoxWithConstraints scope. The button's label and fill both depend on podcastData.isFollow. A
 * click passes the whole detail back through onFollow. The section holds no state of its own, so
 * the label changes only when the caller supplies an updated detail.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.podcast.R

@Composable
internal fun BoxWithConstraintsScope.PodcastFollowSection(
    podcastData: PodcastDetail,
    onFollow: (PodcastDetail) -> Unit,
) {
    // Names the constraints scope explicitly, because inside with(LocalDensity.current) the
    // nearest receiver is the Density.
    val scope = this
    // Available width for the subtitle, in pixels, minus the horizontal margins
    val subtitleWidth = with(LocalDensity.current) { (scope.maxWidth - 40.dp).toPx() }

    // Padding is applied in two steps, bottom and then horizontal. The 16 dp side margin adds to
    // each child's own 20 dp, so the text rows start 36 dp from each screen edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // getAuthorsFormattedString joins the author list into one string before it is shown.
        Text4Books(
            text = podcastData.authors.getAuthorsFormattedString(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 16.dp),
            color = MaterialTheme.colors.primaryVariant,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )

        // The title uses the same 20 dp inner margin as the author line, so both are centred over
        // the same width.
        Text4Books(
            text = podcastData.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 8.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 38.sp,
        )

        Spacer(Modifier.height(16.dp))

        // The episodes row sits between two 16 dp spacers, which separate it from the title above
        // and the subtitle below.
        PodcastEpisodesItem(podcastData)

        Spacer(Modifier.height(16.dp))

        // This takes pixels, not Dp. With maxWidth 360.dp at density 2, the width is (360 − 40) ×
        // 2 = 640 px.
        PodcastSubtitle(
            maxWidth = subtitleWidth,
            podcastData = podcastData,
        )
        // The Box centres the button, because the column aligns its children to the start.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            // IntrinsicSize.Max sizes the button to its content instead of stretching it across
            // the row.
            JalbeDexButton(
                text = if (podcastData.isFollow) stringResource(R.string.COMMON_already_follow) else stringResource(
                    R.string.COMMON_follow
                ),
                modifier = Modifier.width(IntrinsicSize.Max),
                backgroundBrush = Brush.color(
                    if (podcastData.isFollow) {
                        // When followed, the fill is a violet in the light theme and primary at
                        // 24% alpha otherwise. When not followed, the fill is transparent and only
                        // the primary border shows.
                        if (isLight()) secondaryVioletLight else MaterialTheme.colors.primary.copy(
                            alpha = 0.24f
                        )
                    } else Color.Transparent
                ),
                textColor = MaterialTheme.colors.backgroundFirst,
                borderColor = primary,
                borderStroke = 1.dp,
                fontSize = 14.sp,
                minHeight = 32.dp,
                onClick = { onFollow(podcastData) },
                buttonPadding = PaddingValues(horizontal = 26.dp),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
