/*
 * Holds preview lambdas for StatisticsSkillProgressExperience, passing 790, two mock levels, a
 * mock skill, the string "Master", a plain Modifier and a no-op onDetails. lambda2 and lambda4
 * wrap lambda1 and lambda3 in a Surface with the theme's background color, so each pair differs
 * only by that wrapper.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill

/**
 * Each wrapper reads its inner lambda field only when it is composed, not when it is declared. By
 * then, object initialization has already set that field.
 */
object ComposableSingletonsStatisticsSkillProgressExperienceKt {
  /** A lambda for preview in StatisticsSkillProgressExperience */
  @JvmField
  internal val lambda1: @Composable () -> Unit = {
    StatisticsSkillProgressExperience(
      790,
      listOf<Level>(Level.mock(), Level.mock()),
      Skill.mock(),
      "Master",
      Modifier,
      onDetails = {},
    )
  }

  /** A lambda for preview in StatisticsSkillProgressExperience */
  @JvmField
  internal val lambda2: @Composable () -> Unit = {
    Surface(modifier = Modifier.background(MaterialTheme.colors.background)) { lambda1() }
  }

  /** A lambda for preview in StatisticsSkillProgressExperience */
  @JvmField
  internal val lambda3: @Composable () -> Unit = {
    StatisticsSkillProgressExperience(
      790,
      listOf<Level>(Level.mock(), Level.mock()),
      Skill.mock(),
      "Master",
      Modifier,
      onDetails = {},
    )
  }

  /** A lambda for preview in StatisticsSkillProgressExperience */
  @JvmField
  internal val lambda4: @Composable () -> Unit = {
    Surface(modifier = Modifier.background(MaterialTheme.colors.background)) { lambda3() }
  }
}
