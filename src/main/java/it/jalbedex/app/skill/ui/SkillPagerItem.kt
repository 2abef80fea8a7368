/*
 * Renders the skill pager as one lazy list item. It keeps the pager state, the skill data, the
 * skill state and the callbacks it is built with. When composed, it passes them straight to
 * SkillPager. The only value it reads out is the user, which it takes from the state.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import it.jalbedex.app.common.list.IndexModuleAndBook
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.skill.SkillModule
import it.jalbedex.app.skill.data.SkillData
import it.jalbedex.app.skill.data.SkillState

class SkillPagerItem(
    private val pagerState: PagerState,
    private val skillData: SkillData,
    private val onAbstractClicked: (Abstract) -> Unit,
    private val readMoreBooks: (SkillModule) -> Unit,
    private val state: SkillState,
    private val getAndExpandModule: (String, Boolean) -> Unit,
    private val updateVisibilityModulesModules: (String) -> Unit,
    private val updateIndexModuleEndBookSkill: (IndexModuleAndBook) -> Unit,
    private val onDotsClicked: (String, String) -> Unit
){
    @Composable
    fun LazyItemScope.Content() {
        // onAbstractClicked is passed in as SkillPager's onItemClicked, so a tap on an item there
        // reaches the caller's abstract handler. The remaining callbacks keep their own names.
        SkillPager(
            state = pagerState,
            skillData = skillData,
            onItemClicked = onAbstractClicked,
            readMoreBooks = readMoreBooks,
            user = state.user,
            getAndExpandModule = getAndExpandModule,
            updateVisibilityModulesModules = updateVisibilityModulesModules,
            updateIndexModuleEndBookSkill = updateIndexModuleEndBookSkill,
            onDotsClicked = onDotsClicked
        )
    }
}
