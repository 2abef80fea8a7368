/*
 * Draws the placeholder shown when no skills are listed: a heading, then a bordered card holding
 * an illustration, a no-data message and an add button. The only input is a callback, and both tap
 * targets in the card call it with TypeListSave.Skills, so the caller decides what editing screen
 * to open. The two previews render the same placeholder once with the default theme and once
 * inside JalbeDexTheme with darkTheme set.
 */
package it.jalbedex.app.discover.ui.skills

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.statistics.data.TypeListSave
import it.jalbedex.app.statistics.R as StatisticsR

/**
 * Stateless composable: it keeps no state and does nothing with the callback except pass
 * TypeListSave.Skills to it on a tap, so the same tap always sends the same value.
 */
@Composable
internal fun EmptySkills(openEditInterest: (TypeListSave) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text4Books(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.COMMON_goal_skill),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            lineHeight = 28.sp,
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Modifier order matters here: the 16dp horizontal padding comes before the shadow, border
        // and background, so all three are inset from the screen edges. The 24dp vertical padding
        // comes before clickable, so taps in that top and bottom band fall outside the clickable
        // area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .coloredShadow(
                    primaryBlack,
                    alpha = 0.04f,
                    shadowRadius = 8.dp,
                    offsetY = 4.dp,
                )
                .border(BorderStroke(1.dp, MaterialTheme.colors.onSecondary), shape = RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface, shape = RoundedCornerShape(8.dp))
                .padding(vertical = 24.dp)
                .clickable { openEditInterest(TypeListSave.Skills) },
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // FillWidth scales the drawable to the card's full width and sets its height from
                // the drawable's aspect ratio. The null contentDescription marks it as decorative
                // for accessibility services.
                Image(
                    painter = painterResource(id = R.drawable.empty_categories),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
                Text4Books(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                    text = stringResource(id = StatisticsR.string.STATISTICS_skills_no_data),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    color = MaterialTheme.colors.secondary,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp,
                )

                // This row has its own clickable, which takes taps that land on it before the
                // enclosing card's handler. Both send TypeListSave.Skills, so either path gives
                // the caller the same result.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .clickable { openEditInterest(TypeListSave.Skills) },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Padding is applied before size and background, so the box takes 8 + 32 + 8 =
                    // 48dp, while the yellow circle fills only the inner 32dp.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .padding(8.dp)
                            .size(32.dp)
                            .background(color = secondaryYellow, shape = CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The tint replaces the drawable's own colours with the theme's primary
                        // colour, so the plus sign matches the palette in both light and dark
                        // themes.
                        Image(
                            painter = painterResource(id = R.drawable.plus_primary),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(primary),
                        )
                    }

                    Text4Books(
                        text = stringResource(id = StatisticsR.string.STATISTICS_add),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                    )
                }
            }
        }
    }
}

/**
 * Light preview: no theme wrapper, so MaterialTheme.colors falls back to the default Material
 * palette rather than the app's own.
 */
@Preview(showBackground = true)
@Composable
internal fun EmptySkillsPreview() {
    EmptySkills { }
}

/**
 * Dark preview: wraps the same call in JalbeDexTheme with darkTheme = true, which shows how the
 * themed colours look on a dark palette.
 */
@Preview(showBackground = true)
@Composable
internal fun EmptySkillsDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        EmptySkills { }
    }
}
