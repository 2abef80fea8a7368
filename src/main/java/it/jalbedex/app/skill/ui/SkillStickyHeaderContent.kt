/*
 * Builds the sticky header of the skill list as one column. The column holds the experience
 * progress bar, then a 16 dp strip in the theme background color, then the tab row driven by the
 * given pager state. The level name is worked out from the experience points and the current or
 * previous level list before the bar is drawn. Until the experience points are known, a rounded
 * box tinted by colorDelegate stands in for the bar.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.skill.SkillProgressExperience
import it.jalbedex.app.common.skill.getSkillLevelFromXp
import it.jalbedex.app.skill.data.SkillState

class SkillStickyHeaderContent(
    private val experiencePoint: Int?,
    private val state: SkillState,
    private val statusBarHeight: Dp,
    private val onToggleProgressExperience: () -> Unit,
    private val pagerState: PagerState,
    private val colorDelegate: State<Color>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The placeholder height is statusBarHeight plus 40.dp, so a 24.dp status bar gives a
        // 64.dp box.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The let block ends with a composable that returns Unit, so the elvis branch below
            // runs only when experiencePoint is null. If currentOrPrevious returns null, the level
            // name falls back to an empty string. currentOrPrevious is called twice, once for the
            // name and once for the levels passed to the bar.
            experiencePoint?.let { experiencePoint ->
                val levelName: String = state.levelsSkill.currentOrPrevious()?.let { listLevels ->
                    getSkillLevelFromXp(experiencePoint, listLevels)
                } ?: ""
                // extraHeight takes the raw dp number of the status bar height as a Float, so
                // 24.dp arrives as 24f.
                SkillProgressExperience(
                    extraHeight = statusBarHeight.value,
                    experience = experiencePoint,
                    levels = state.levelsSkill.currentOrPrevious(),
                    onToggleProgressExperience = onToggleProgressExperience,
                    newUserLevel = levelName,
                    modifier = Modifier
                )
            } ?: Box(
                // Placeholder with the same height while the experience points are not available
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(statusBarHeight + 40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorDelegate.value)
            )
            // This 16 dp strip is filled with the theme background, so the space between the
            // progress area and the tabs is opaque.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(MaterialTheme.colors.background)
            )
            // The tabs use the pagerState passed in, so the selected tab follows whichever pager
            // that same state controls.
            SkillTabViewPager(pagerState = pagerState, modifier = Modifier)
        }
    }
}
