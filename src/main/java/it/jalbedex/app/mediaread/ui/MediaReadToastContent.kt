/*
 * Shows the skill toast over the media reading screen when the state's toastVisible and
 * firstCompleted flags are both set and the match list and XP are loaded. The toast sits in a
 * fixed-height band at the bottom of the screen. A one-time effect passes isToastVisible to
 * showMediaReadToast when the band appears.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.skill.ToastSkill
import it.jalbedex.app.entity.skill.Match
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.mediaread.data.MediaReadState

@Composable
internal fun AnimatedVisibilityScope.MediaReadToastContent(
    state: MediaReadState,
    matchList: List<Match>?,
    xpXBook: Int?,
    isToastVisible: (Boolean, Boolean) -> Unit,
    skills: List<Skill>,
    toggleToastGamification: (List<Skill>) -> Unit,
) {
    // All four conditions must hold, so a missing match list or XP value hides the toast even when
    // both flags are set.
    if (state.toastVisible && state.firstCompleted && matchList != null && xpXBook != null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // align(BottomCenter) overrides the outer TopStart alignment. This pins the 230 dp
            // full-width band to the bottom, and the toast is drawn at the band's top edge.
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
            // Keyed on Unit, the effect starts once each time this branch enters composition. It
            // is cancelled when the condition turns false, so showing the toast again relaunches
            // it.
            LaunchedEffect(Unit) {
                showMediaReadToast(isToastVisible)
            }
        }
    }
}
