/*
 * Holds four composable lambdas, each rendering StatisticsSkillCard for a mocked skill with an
 * empty levels list. They cover two states: a liked skill with the flag set to true, and a skill
 * with empty feedback and the flag set to false. lambda_3 and lambda_4 repeat lambda_1 and
 * lambda_2 exactly, as separate instances of the same content.
 */
package it.jalbedex.app.statistics_feedback.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillWithFeedback

object `ComposableSingletons$StatisticsSkillCardKt` {
  internal var lambda_1: @Composable () -> Unit =
      composableLambdaInstance(-382537550, false) @Composable {
          // Because levels is an empty list, the card is drawn with no level data next to the
          // liked feedback.
          StatisticsSkillCard(SkillWithFeedback(Skill.mock(), Feedback.Like, true), levels = listOf())
      } as (@Composable () -> Unit)

  internal var lambda_2: @Composable () -> Unit =
      composableLambdaInstance(1116100237, false) @Composable {
          StatisticsSkillCard(SkillWithFeedback(Skill.mock(), Feedback.Empty, false), levels = listOf())
      } as (@Composable () -> Unit)

  internal var lambda_3: @Composable () -> Unit =
      composableLambdaInstance(1912371784, false) @Composable {
          StatisticsSkillCard(SkillWithFeedback(Skill.mock(), Feedback.Like, true), levels = listOf())
      } as (@Composable () -> Unit)

  internal var lambda_4: @Composable () -> Unit =
      composableLambdaInstance(-2061272413, false) @Composable {
          StatisticsSkillCard(SkillWithFeedback(Skill.mock(), Feedback.Empty, false), levels = listOf())
      } as (@Composable () -> Unit)
}
