/*
 * Builds the content of a full-screen experience panel as a lambda with an AnimatedVisibilityScope
 * receiver, so a caller can use it as the body of an animated show and hide. When experiencePoint
 * is null the lambda emits nothing, even while visible. From top to bottom it stacks a
 * status-bar-high strip, a close icon, a thin divider and SkillLevelPage. The one close callback
 * goes both to the icon and to the page.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.skill.data.SkillState

// Full-screen panel with the skill levels, shown only when experience points are known.
fun SkillExperienceOverlay(
    experiencePoint: Int?,
    statusBarHeight: Float,
    state: SkillState,
    onCloseInfoExperience: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit =
    {
        if (experiencePoint != null) {
            // Filling the whole size with the surface color makes the panel cover whatever is
            // drawn beneath it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This Divider acts as a spacer. statusBarHeight is used directly as dp, so the
                // caller must pass a height already in dp: 24f gives a 24.dp strip.
                Divider(
                    modifier = Modifier
                        .height(statusBarHeight.dp)
                        .background(MaterialTheme.colors.background),
                )
                // TopEnd alignment pins the close icon to the right edge, inside 21dp of padding
                // on every side.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(21.dp),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.close),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // The lambda keeps no visibility state of its own, so the panel only
                            // goes away if the caller reacts to this callback.
                            onCloseInfoExperience()
                        },
                        tint = MaterialTheme.colors.backgroundFirst,
                    )
                }
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(1.dp),
                    color = MaterialTheme.colors.onSecondary,
                )
                // Inside the null check, experiencePoint is smart-cast to Int, which is why it can
                // be passed as currentXp.
                SkillLevelPage(
                    currentXp = experiencePoint,
                    skillLevels = state.levelsSkill.currentOrPrevious(),
                    onCloseInfoExperience = onCloseInfoExperience,
                )
            }
        }
    }
