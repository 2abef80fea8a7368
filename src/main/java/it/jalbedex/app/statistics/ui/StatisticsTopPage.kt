/*
 * Lays out the top part of the statistics screen: a subscription banner for users who are not
 * subscribed, a section title, and a two-by-two grid of statistic tiles. StatisticsTopPage has no
 * container of its own, so the caller's layout decides how these children stack. All four tiles
 * get the same state, skills list and showBottomSheet callback and differ only in their
 * StatisticsType, so StatisticsItem decides what each tile shows and does when tapped. Tapping the
 * banner calls openSubscription.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.statistics.R
import it.jalbedex.app.statistics.data.StatisticsState
import it.jalbedex.app.statistics.data.StatisticsType

/**
 * The width parameter only sets the tile size: each tile is width / 2 - 24dp wide. For example, at
 * 360dp each tile is 156dp, and two tiles plus the 16dp gap use 328dp, leaving 32dp of the given
 * width unused.
 */
@Composable
fun StatisticsTopPage(
    width: Dp,
    state: StatisticsState,
    skills: List<Skill>?,
    showBottomSheet: (StatisticsType) -> Unit,
    isSubscribed: Boolean,
    openSubscription: () -> Unit
) {
    // This 100dp gap comes first whether or not the banner is shown, so the banner or the title
    // always starts at the same offset.
    Spacer(Modifier.height(100.dp))

    // The modifier order on the banner matters. The shadow is drawn before clip, so it is not cut
    // off. Clip comes before background, so the fill follows the rounded corners. Clickable sits
    // after the border and before padding, so the whole card, padding included, responds to taps.
    // The border is translucent primaryBlack in the light theme and blackDark92 otherwise.
    if (!isSubscribed) {
        // Subscription banner shown to non-subscribed users
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .coloredShadow(
                    color = primaryBlack,
                    alpha = 0.04f,
                    shadowRadius = 8.dp,
                    offsetY = 4.dp
                )
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.primary)
                .border(
                    1.dp,
                    if (isLight()) primaryBlack.copy(alpha = 0.16f) else blackDark92,
                    RoundedCornerShape(8.dp)
                )
                .clickable { openSubscription() }
                .padding(16.dp)
        ) {
            // The row fills the banner's width, so the text and the icon can be pushed to opposite
            // edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A small violet caption sits above the larger white headline, with an 8dp gap
                    // between them.
                    Text4Books(
                        text = stringResource(R.string.STATISTICS_unlock_all_content),
                        color = secondaryViolet,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio
                    )
                    Spacer(Modifier.height(8.dp))
                    Text4Books(
                        text = stringResource(R.string.STATISTICS_free_overlay_subscribe),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio
                    )
                }
                // The weighted spacer takes all leftover width, which pushes the round icon to the
                // right edge. This leaves Arrangement.Center with no free space to distribute.
                Spacer(Modifier.weight(1f))
                // Clip comes before background and size, so the 48dp square is drawn as a circle
                // behind the gift icon.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(100))
                        .background(secondaryViolet.copy(alpha = 0.48f))
                        .size(48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(it.jalbedex.app.common.R.drawable.gift_freemium),
                        contentDescription = "",
                        tint = Color.White
                    )
                }
            }
        }

        // This 24dp gap exists only when the banner is shown; otherwise the title follows the top
        // spacer directly.
        Spacer(Modifier.height(24.dp))
    }

    Text4Books(
        text = stringResource(R.string.STATISTICS_section),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = archivio,
        textAlign = TextAlign.Start
    )
    Spacer(Modifier.height(15.dp))

    // Half the given width, which the tiles then reduce by the offset.
    val itemWidth = width / 2
    val offset = 24.dp
    val padding = 16.dp

    // The first row holds the Xp and Skills tiles, in that order.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        StatisticsItem(
            widthItem = itemWidth - offset,
            statisticsType = StatisticsType.Xp,
            state = state,
            skillsReference = skills,
            showBottomSheet = showBottomSheet
        )
        Spacer(Modifier.width(padding))
        StatisticsItem(
            widthItem = itemWidth - offset,
            statisticsType = StatisticsType.Skills,
            state = state,
            skillsReference = skills,
            showBottomSheet = showBottomSheet
        )
    }

    // The 16dp gap between rows equals the horizontal gap between tiles, so the grid spacing is
    // even in both directions.
    Spacer(Modifier.height(padding))

    // The second row holds the Books and Updated tiles, sized exactly like the first row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        StatisticsItem(
            widthItem = itemWidth - offset,
            statisticsType = StatisticsType.Books,
            state = state,
            skillsReference = skills,
            showBottomSheet = showBottomSheet
        )
        Spacer(Modifier.width(padding))
        StatisticsItem(
            widthItem = itemWidth - offset,
            statisticsType = StatisticsType.Updated,
            state = state,
            skillsReference = skills,
            showBottomSheet = showBottomSheet
        )
    }
}
