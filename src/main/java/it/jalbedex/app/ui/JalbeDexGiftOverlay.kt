/*
 * Holds the data for the gamification gift page and, when invoked as a composable, passes it on to
 * SkillGamificationGift. Whether the gift is visible is read from the shared JalbeDexState on
 * every recomposition.
 */
package it.jalbedex.app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

import it.jalbedex.app.JalbeDexState
import it.jalbedex.app.common.compose.skill.SkillGamificationGift
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill

// Content of the animated gamification gift page; shown only when all its data is available.
internal class JalbeDexGiftOverlay(
    private val levelSkill: List<Level>?,
    private val skillWithMatch: List<Skill>?,
    private val xpXBook: Int?,
    private val closePageGamification: () -> Unit,
    private val statusBarHeight: Dp,
    private val stateDelegate: State<JalbeDexState>,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // If any of the three nullable inputs is null, nothing is emitted. Because these are
        // private vals, the checks smart-cast them so they can be passed as non-null arguments.
        if (levelSkill != null && skillWithMatch != null && xpXBook != null) {
            // Reading stateDelegate.value.started here makes a change to started recompose this
            // call. statusBarHeight is passed as the spacing and xpXBook as the xpOffset.
            SkillGamificationGift(
                skillWithMatch = skillWithMatch,
                levelsSkill = levelSkill,
                closePageGamification = closePageGamification,
                spacing = statusBarHeight,
                xpOffset = xpXBook,
                visible = stateDelegate.value.started,
            )
        }
    }
}
