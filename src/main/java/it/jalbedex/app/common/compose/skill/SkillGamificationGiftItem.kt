/*
 * Reveals one skill's experience card in a staggered sequence: a linear progress value runs from 0
 * to 1 after start, and each card appears once progress reaches its index's share of the list,
 * except the first card, which waits on a flag the caller owns.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill
import kotlinx.coroutines.delay

/**
 * showFirst and callbackForeach are MutableStates held by the caller; showFirst is written here
 * and gates the first card, while callbackForeach is only read.
 */
class SkillGamificationGiftItem(
    private val isStarted: Boolean,
    private val skillWithMatch: List<Skill>,
    private val index: Int,
    private val showFirst: MutableState<Boolean>,
    private val statusBarHeight: Float,
    private val experiencePoint: Int,
    private val levelsSkill: List<Level>,
    private val skill: Skill,
    private val xpXBook: Int,
    private val newUserLevel: String,
    private val oldUserLevel: String?,
    private val callbackForeach: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {

        // Duration scales with the list at 1200 ms per skill, so 3 skills give a 3600 ms sweep;
        // while isStarted is false the value stays at 0.
        val progress by animateFloatAsState(
            targetValue = if (!isStarted) 0f else 1f,
            animationSpec = tween(
                durationMillis = skillWithMatch.size * 1200,
                easing = LinearEasing
            ),
            label = ""
        )
        val listSize = skillWithMatch.size

        // Reveal threshold as a fraction of the sweep: with 4 skills, index 2 gets 0.5 and appears
        // about halfway through.
        val itemTime = index.toFloat() / listSize

        // Keyed on Unit, so it runs once when this item enters composition; every item sets the
        // same shared flag after 500 ms.
        LaunchedEffect(Unit) {
            delay(500)
            showFirst.value = true
        }

        AnimatedVisibility(
            visible = if (index == 0) showFirst.value else progress >= itemTime,
            enter = fadeIn() + slideInVertically(
                animationSpec = tween(500),
                initialOffsetY = { 50 }
            ),
            exit = fadeOut() + shrinkOut(
                animationSpec = tween(500),
                shrinkTowards = Alignment.Center
            )
        ) {
            // showNewLevel is also true when oldUserLevel is null, and animate turns on only once
            // callbackForeach exceeds the number of skills.
            SkillProgressExperience(
                extraHeight = statusBarHeight,
                experience = experiencePoint,
                levels = levelsSkill,
                onToggleProgressExperience = {},
                skill = skill,
                addedExperience = xpXBook,
                newUserLevel = newUserLevel,
                showNewLevel = newUserLevel != oldUserLevel,
                modifier = Modifier.padding(bottom = 16.dp),
                animate = callbackForeach.value > skillWithMatch.size
            )
        }
    }
}
