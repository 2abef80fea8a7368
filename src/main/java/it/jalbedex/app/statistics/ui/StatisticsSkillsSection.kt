/*
 * Renders the skills block of the statistics screen: a title row, one experience entry per skill
 * and a bordered "add" card. The skill list decides what appears. The edit link shows only when
 * the list has entries. The no-data text shows only when the list is non-null and empty. Progress
 * rows appear only for skills whose experience points are set. Skill levels are read once from the
 * StatisticsState and shared by every row to derive its level name. The edit link and the card
 * both call the feedback callback with TypeListSave.Skills, while each progress row receives the
 * skill-detail callback.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.skill.getSkillLevelFromXp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.statistics.R
import it.jalbedex.app.statistics.data.StatisticsState
import it.jalbedex.app.statistics.data.TypeListSave

/**
 * Wraps nothing in a container of its own, so the caller's layout decides how the spacers, title
 * row, progress rows and card are arranged. strokeColor and stroke are used only for the card
 * outline.
 */
@Composable
fun StatisticsSkillsSection(
    listSkillWithFeedback: List<SkillWithFeedback>?,
    state: StatisticsState,
    strokeColor: Color,
    stroke: Stroke,
    openStatisticsFeedback: (TypeListSave) -> Unit,
    openSkillDetail: (skillId: String) -> Unit
) {
    Spacer(Modifier.height(24.dp))

    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text4Books(
            text = stringResource(R.string.STATISTICS_skills_title),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Start,
            lineHeight = 28.sp
        )

        // A weighted spacer takes all free width in the row, pushing the edit link to the trailing
        // edge next to the left-aligned title.
        Spacer(Modifier.weight(1f))

        // Null and empty lists both hide the edit link.
        if (!listSkillWithFeedback.isNullOrEmpty()) {
            Text4Books(
                text = stringResource(R.string.STATISTICS_edit),
                modifier = Modifier.clickable {
                    openStatisticsFeedback(TypeListSave.Skills)
                },
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                lineHeight = 22.sp
            )
        }
    }

    Spacer(Modifier.height(24.dp))

    // Read once before the loop so every row is computed against the same levels value, which may
    // be null.
    val levels = state.levelsSkill.currentOrPrevious()
    listSkillWithFeedback?.forEach { item ->
        val exp = item.skill.experiencePoint
        // The level name falls back to an empty string when either the levels or the skill's
        // experience is missing.
        val levelName = if (levels != null && exp != null) {
            getSkillLevelFromXp(exp, levels)
        } else ""

        // Skills without experience points are skipped entirely, so fewer rows can render than the
        // list holds. For example, three skills with one null experience value produce two rows.
        if (exp != null) {
            StatisticsSkillProgressExperience(
                xp = exp,
                levels = levels,
                skill = item.skill,
                newUserLevel = levelName,
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                openSkillDetail = openSkillDetail
            )
        }
    }

    // The clip comes before the background so the fill follows the 8 dp rounded corners.
    // drawBehind then paints the outline over the fill but under the content, inside the same
    // clipped bounds.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(if (isLight()) secondaryYellowLight else blackDark92)
            .drawBehind {
                drawRoundRect(
                    color = strokeColor,
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    style = stroke
                )
            }
            .clickable {
                // The whole card calls the same callback with the same argument as the edit link,
                // so it works even when the edit link is hidden.
                openStatisticsFeedback(TypeListSave.Skills)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // `== true` matches only a non-null empty list. A null list shows neither this message nor
        // any progress rows.
        if (listSkillWithFeedback?.isEmpty() == true) {
            Text4Books(
                text = stringResource(R.string.STATISTICS_skills_no_data),
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                color = MaterialTheme.colors.secondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }

        // The top padding drops from 27 dp to 19 dp when the no-data text sits above, because that
        // text already adds 24 dp of top padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = if (listSkillWithFeedback?.isEmpty() == true) 19.dp else 27.dp,
                    end = 24.dp,
                    bottom = 27.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.plus_primary),
                contentDescription = "",
                tint = MaterialTheme.colors.primaryVariant
            )
            Text4Books(
                text = stringResource(R.string.STATISTICS_add),
                modifier = Modifier.padding(start = 13.dp),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        }
    }
}
