/*
 * Renders one lazy-list item: a full-width box that centers a JalbeDexButton whose label,
 * background, icon and click action all depend on whether the held skill is followed. The class
 * keeps the skill data and two callbacks, and invoking it with a LazyItemScope draws the button
 * without using the scope. Clicking a followed skill passes its id to removeSkill; clicking any
 * other skill passes it to addSkill.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.skill.R
import it.jalbedex.app.skill.data.SkillData

@Suppress("LocalVariableName", "FunctionName")
internal class SkillButtonItem(
    private val `$skillData`: SkillData,
    private val `$removeSkill`: Function1<String, Unit>,
    private val `$addSkill`: Function1<String, Unit>,
) {
  @Composable
  operator fun `invoke`(scope: LazyItemScope) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
      // The button width is IntrinsicSize.Max, so it fits its label and icon, and the surrounding
      // Box keeps it centered in the row.
      JalbeDexButton(
          text = stringResource(
          when (`$skillData`.skill.follow) {
            // Four choices here read the same follow flag: label, background, icon and click
            // action. Change them together, or the text will not match what a click does.
            true -> R.string.SKILL_remove_from_my_goals
            false -> R.string.SKILL_add_to_my_goals
          }),
          modifier = Modifier.width(IntrinsicSize.Max).padding(horizontal = 16.dp),
          backgroundBrush = Brush.color(
          when (`$skillData`.skill.follow) {
            // A followed skill gets a filled background, secondaryVioletLight in the light theme
            // and primary at 24% alpha otherwise. An unfollowed skill is transparent, so only the
            // 1.dp primary border and the text show.
            true -> when (isLight()) {
              true -> secondaryVioletLight
              false -> MaterialTheme.colors.primary.copy(alpha = 0.24f)
            }
            false -> Color.Transparent
          }),
          textColor = MaterialTheme.colors.backgroundFirst,
          borderColor = MaterialTheme.colors.primary,
          borderStroke = 1.dp,
          fontSize = 14.sp,
          fontWeight = FontWeight.Bold,
          icon = when (`$skillData`.skill.follow) {
            // The icon also follows the flag: circle_flag_skill when followed and plus_add_skill
            // otherwise. Both are tinted primaryVariant at 7.dp.
            true -> it.jalbedex.app.common.R.drawable.circle_flag_skill
            false -> it.jalbedex.app.common.R.drawable.plus_add_skill
          },
          iconTint = MaterialTheme.colors.primaryVariant,
          iconSize = 7.dp,
          buttonPadding = PaddingValues(start = 25.dp),
          minHeight = 32.dp,
          iconPadding = 18.dp,
          onClick = {
            when (`$skillData`.skill.follow) {
              // The flag is read when the click happens, from the same SkillData that chose the
              // label. Both callbacks get only the skill id.
              true -> `$removeSkill`(`$skillData`.skill.id)
              false -> `$addSkill`(`$skillData`.skill.id)
            }
          },
      )
    }
  }
}
