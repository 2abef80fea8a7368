/*
 * Shows skills in a horizontal row by passing them to the shared HorizontalListItem under the
 * Skills list type. Each entry is drawn by SkillItem with the given skill levels and user. Scroll
 * and retry callbacks are forwarded unchanged, and list clicks are ignored.
 */
package it.jalbedex.app.discover.ui.skills

import androidx.compose.runtime.Composable
import it.jalbedex.app.common.compose.horizontal.HorizontalListItem
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill

@Composable
internal fun SkillHorizontalListItem(
    skills: LazyData<PagedList<Skill>>,
    onScrollPositionChange: (HorizontalList, Int) -> Unit,
    onRetryClicked: (HorizontalList) -> Unit,
    onItemClicked: (Skill) -> Unit,
    levelsSkill: List<Level>?,
    user: User?,
    content: (@Composable () -> Unit)? = {},
) {
    // A null content falls back to an empty composable, so nothing is placed at the end of the
    // row. The loading slot is also given an empty composable.
    HorizontalListItem(
        horizontalList = HorizontalList.Skills,
        items = skills,
        onListClicked = { _, _ -> },
        onScrollPositionChange = onScrollPositionChange,
        onRetryClicked = onRetryClicked,
        item = { skill, itemWidth ->
            SkillItem(skill, itemWidth, onItemClicked, levelsSkill, user)
        },
        loading = {},
        composableEnd = content ?: {},
        showSecondText = true,
    )
}
