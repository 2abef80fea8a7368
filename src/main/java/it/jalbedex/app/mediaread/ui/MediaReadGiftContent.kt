/*
 * Shows the skill gamification gift overlay on the media reading screen, passing the status bar
 * height as spacing and the state's started flag as visibility.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import it.jalbedex.app.common.compose.skill.SkillGamificationGift
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.mediaread.data.MediaReadState

@Composable
internal fun AnimatedVisibilityScope.MediaReadGiftContent(
    levelSkill: List<Level>?,
    skillWithMatch: List<Skill>?,
    xpXBook: Int?,
    closePageGamification: () -> Unit,
    statusBarHeight: Dp,
    state: MediaReadState
) {
    // Nothing is composed until all three nullable inputs are non-null, so a partly loaded result
    // never reaches the gift.
    if (levelSkill != null && skillWithMatch != null && xpXBook != null) {
        SkillGamificationGift(
            skillWithMatch = skillWithMatch,
            levelsSkill = levelSkill,
            closePageGamification = closePageGamification,
            spacing = statusBarHeight,
            xpOffset = xpXBook,
            visible = state.started
        )
    }
}
