/*
 * Renders a statistics screen as a vertical column with a scrollable list on top and a save footer
 * below it. The list starts with a centred subtitle, taken from the string resource id passed in,
 * followed by one StatisticsSkillCard per skill in the state. Taps on a card go straight to
 * onSkillClicked, and the footer reports TypeListSave.Skills through onSaveClicked. The footer is
 * enabled only while the state's skillsDiffs collection holds entries.
 */
package it.jalbedex.app.statistics_feedback.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.statistics.data.TypeListSave
import it.jalbedex.app.statistics_feedback.data.StatisticsFeedbackState

@Composable
fun StatisticsSkillsList(
    state: StatisticsFeedbackState,
    onSkillClicked: (SkillWithFeedback) -> Unit,
    onSaveClicked: (TypeListSave) -> Unit,
    statisticsFeedbackSubtitle: Int
) {
    val skills = state.skills.currentOrPrevious()
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list all the height that the footer and bottom spacer leave, so the
        // footer stays at the bottom while the list scrolls.
        LazyColumn(
            Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            item {
                Spacer(Modifier.height(16.dp))
            }

            item("subtitle") {
                Text4Books(
                    text = stringResource(statisticsFeedbackSubtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    fontFamily = archivio,
                    lineHeight = 20.sp
                )
            }
            // When currentOrPrevious() yields null, no skill rows are added and only the top
            // spacer and subtitle show.
            skills?.let { sks ->
                itemsIndexed(sks) { i, skill ->
                    val levels = state.levelsSkill.currentOrPrevious()
                    // For 3 skills, lastIndex is 2, so only the row at index 2 gets the extra 32dp
                    // below its card, leaving space above the footer.
                    val isLast = sks.lastIndex == i
                    Spacer(Modifier.height(16.dp))
                    StatisticsSkillCard(skill, onSkillClicked, levels)
                    if (isLast) {
                        Spacer(Modifier.height(32.dp))
                    }
                }
            }

        }
        Box(
            Modifier.fillMaxWidth()
        ) {
            Footer(
                enabled = state.skillsDiffs.isNotEmpty(),
                onSaveClicked = onSaveClicked,
                typeListSave = TypeListSave.Skills
            )
        }
        Spacer(Modifier.height(16.dp))
    }

}
