/*
 * Shows the skill's subtitle as a catch line in a lazy list item, at 14 sp, with 20 dp side
 * padding and the theme's secondary color.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.detail.DetailCatchLineItem
import it.jalbedex.app.skill.data.SkillData

class SkillSubtitleItem(
    private val skillData: SkillData
) {
    @Composable
    fun LazyItemScope.Content() {
        // The text is read from skillData.skill at composition, so it matches the SkillData this
        // item was built with.
        DetailCatchLineItem(
            text = skillData.skill.subtitle,
            fontSize = 14.sp,
            padding = PaddingValues(horizontal = 20.dp),
            color = MaterialTheme.colors.secondary
        )
    }
}
