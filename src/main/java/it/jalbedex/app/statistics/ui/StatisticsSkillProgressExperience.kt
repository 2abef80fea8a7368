/*
 * Draws a clickable statistics card for one skill: a header row with the skill title, a level
 * label and an xp badge, above a progress bar with a marker for each level and a pointer for the
 * current experience. The fill fraction comes from getProgress over xp and the level list, and
 * nothing is drawn while levels is null. The bar's measured width is kept in remembered state so
 * that the markers and the pointer, stacked in the same Box, can be placed in dp. Colors switch
 * between light and dark palettes through isLight.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.skill.CurrentPointInProgress
import it.jalbedex.app.common.compose.skill.PointInProgress
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.skill.getProgress
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill

/**
 * Clicking the card calls openSkillDetail with skill.id. highlighted is passed through unchanged
 * as the pointer's animate flag, so null leaves that choice to CurrentPointInProgress.
 */
@Composable
fun StatisticsSkillProgressExperience(
    xp: Int,
    levels: List<Level>?,
    skill: Skill,
    newUserLevel: String,
    modifier: Modifier,
    highlighted: Boolean? = null,
    openSkillDetail: (String) -> Unit
) {
    // The density is needed to turn the bar's measured pixel width into dp.
    val density = LocalDensity.current
    // The width starts at 0.dp, so on the first composition every marker and the pointer get zero
    // width. Once layout reports the real size, writing this state triggers a recomposition with
    // the measured value.
    var cardWidth by remember {
        mutableStateOf(0.dp)
    }

    // A null level list makes the whole composable emit nothing, neither the card nor a
    // placeholder.
    levels?.let { levelList ->
        val progress = getProgress(xp, levelList)

        // Read once here and reused for the card background, the border, the badge and the bar
        // track.
        val isLight = isLight()

        // The shadow is applied before clip, so it is drawn outside the 8dp rounded clip. The card
        // keeps a fixed 72dp height, and the header and bar are centered vertically inside it.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(72.dp)
                .coloredShadow(
                    color = primaryBlack,
                    alpha = 0.04f,
                    borderRadius = 16.dp,
                    shadowRadius = 4.dp
                )
                .clip(RoundedCornerShape(8.dp))
                .background(if (isLight) Color.White else blackDark96)
                .border(
                    BorderStroke(
                        1.dp,
                        if (isLight) primaryBlack.copy(alpha = 0.16f) else blackDark88
                    ),
                    RoundedCornerShape(8.dp)
                )
                .clickable { openSkillDetail(skill.id) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 2.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text4Books(
                    text = skill.title,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio
                )

                // A weighted spacer takes all the leftover width. This pins the title to the start
                // and pushes the level label and the xp badge to the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                Text4Books(
                    text = newUserLevel,
                    color = MaterialTheme.colors.primaryVariant,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio
                )

                Spacer(modifier = Modifier.width(8.dp))

                // A pill-shaped badge 24dp tall. Its content is the tinted flag icon followed by
                // the xp text.
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(if (isLight) secondaryYellowLight else blackDark88)
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.verified_flag),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        // Shows the raw experience with an "xp" suffix, for example xp = 120 gives
                        // "120xp". A single line is used, with an ellipsis if it does not fit.
                        Text4Books(
                            text = "${xp}xp",
                            color = MaterialTheme.colors.backgroundFirst,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = archivio,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // A Box is used so the bar, the level markers and the current-point pointer overlap,
            // all aligned to the start edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // onGloballyPositioned reports the bar's width in pixels after the 16dp side
                // padding has been removed. For example, 656px at a density of 2 is stored as
                // 328dp.
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .onGloballyPositioned { coordinates ->
                            cardWidth =
                                with(density) { coordinates.size.width.toDp() }
                        },
                    progress = progress,
                    color = MaterialTheme.colors.primary,
                    backgroundColor = if (isLight) secondaryVioletLight else blackDark88
                )

                // One marker is drawn per level. Each receives its index, the full bar width and
                // the level list, so it can work out its own position.
                repeat(levelList.size) { index ->
                    PointInProgress(
                        index = index,
                        currentProgressWidth = cardWidth,
                        experience = xp,
                        levels = levelList
                    )
                }

                // Both width and levelWidth scale the bar width by the progress fraction, the
                // second by calling getProgress again with the same arguments. For example,
                // cardWidth 300dp with progress 0.4 gives 120dp. addedExperience is null here, so
                // no extra gain is passed.
                CurrentPointInProgress(
                    width = cardWidth * progress,
                    experience = xp,
                    levels = levelList,
                    levelWidth = cardWidth * getProgress(xp, levelList),
                    addedExperience = null,
                    animate = highlighted
                )
            }
        }
    }
}

/**
 * A preview wrapped in the light theme (darkTheme = false).
 */
@Preview
@Composable
private fun SkillStatisticsProgressExperiencePreview() {
    JalbeDexTheme(
        darkTheme = false
    ) {

    }
}

/**
 * A preview wrapped in the dark theme (darkTheme = true).
 */
@Preview
@Composable
private fun SkillStatisticsProgressExperiencePreviewDark() {
    JalbeDexTheme(
        darkTheme = true
    ) {

    }
}
