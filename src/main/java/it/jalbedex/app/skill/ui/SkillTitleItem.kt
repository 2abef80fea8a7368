/*
 * Shows the skill's title centered in a lazy list item, taken from skillData.skill.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.detail.DetailTitleItem
import it.jalbedex.app.skill.data.SkillData

class SkillTitleItem(
    private val skillData: SkillData,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The 20 dp horizontal padding matches SkillSubtitleItem, so the title and subtitle share
        // the same side margins.
        DetailTitleItem(
            title = skillData.skill.title,
            padding = PaddingValues(horizontal = 20.dp),
            center = true
        )
    }
}
