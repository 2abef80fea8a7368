/*
 * Holds the match, XP and skill data for the skill toast and, when invoked as a composable, shows
 * ToastSkill anchored to the bottom of the screen while the shared JalbeDexState allows it.
 * Visibility changes are reported through the isToastVisible callback, which both the toast and a
 * launched effect call. The effect built by toastVisibilityEffect calls it with (false, true).
 */
package it.jalbedex.app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import it.jalbedex.app.JalbeDexState
import it.jalbedex.app.common.compose.skill.ToastSkill
import it.jalbedex.app.entity.skill.Match
import it.jalbedex.app.entity.skill.Skill
import kotlinx.coroutines.CoroutineScope

// Content of the animated skill toast shown once the first book is completed.
internal class JalbeDexToastOverlay(
    private val matchList: List<Match>?,
    private val xpXBook: Int?,
    private val stateDelegate: State<JalbeDexState>,
    private val isToastVisible: (Boolean, Boolean) -> Unit,
    private val skills: List<Skill>,
    private val toggleToastGamification: (List<Skill>) -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // Both state flags must be true and the nullable data must be present. Reading
        // stateDelegate.value here means the block recomposes, and leaves the composition, when
        // toastVisible or firstCompleted changes.
        if (
            stateDelegate.value.toastVisible &&
            stateDelegate.value.firstCompleted &&
            matchList != null &&
            xpXBook != null
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = 16.dp,
                    )
            ) {
                // A strip 230 dp tall, placed at the bottom of the horizontally padded area, with
                // the toast aligned to its top.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(230.dp)
                        .align(Alignment.BottomCenter)
                        .background(Color.Transparent),
                    contentAlignment = Alignment.TopCenter
                ) {
                    ToastSkill(
                        matchList = matchList,
                        skills = skills,
                        toggleToastGamification = toggleToastGamification,
                        isToastVisible = isToastVisible,
                        xp = xpXBook
                    )
                }
                // Keyed on Unit, the effect runs once each time this block enters the composition
                // and is cancelled when it leaves, for example after toastVisible turns false.
                LaunchedEffect(
                    key1 = Unit,
                    block = toastVisibilityEffect(isToastVisible)
                )
            }
        }
    }
}

/**
 * Once the toast is shown, it hides itself after the state's toastDuration (withDelay = true).
 */
private fun toastVisibilityEffect(isToastVisible: (Boolean, Boolean) -> Unit): suspend CoroutineScope.() -> Unit = {
    isToastVisible(false, true)
}
