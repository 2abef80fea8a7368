/*
 * Shows a skill in a two-page horizontal pager: page 0 lists the skill's modules with their books,
 * and page 1 shows the skill's description and benefits. SkillPager passes every callback it
 * receives, unchanged, to the module list. The overview page needs only the skill data. The caller
 * owns the PagerState, which decides how many pages exist and which one is shown.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.list.IndexModuleAndBook
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.skill.SkillModule
import it.jalbedex.app.skill.data.SkillData

@Composable
fun SkillPager(
    state: PagerState,
    skillData: SkillData,
    onItemClicked: (Abstract) -> Unit,
    readMoreBooks: (SkillModule) -> Unit,
    user: LazyData<User>,
    getAndExpandModule: (String, Boolean) -> Unit,
    updateVisibilityModulesModules: (String) -> Unit,
    updateIndexModuleEndBookSkill: (IndexModuleAndBook) -> Unit,
    onDotsClicked: (String, String) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The page count comes from the caller's state. Any page index above 1 falls to the empty
        // branch and draws nothing, so a state with more than two pages shows blank pages.
        HorizontalPager(modifier = Modifier.fillMaxWidth(), state = state, verticalAlignment = Alignment.Top) { page ->
            when (page) {
                0 -> {
                    SkillAbstractModuleList(
                        skillData = skillData,
                        onItemClicked = onItemClicked,
                        readMoreBooks = readMoreBooks,
                        user = user,
                        getAndExpandModule = getAndExpandModule,
                        updateVisibilityModulesModules = updateVisibilityModulesModules,
                        updateIndexModuleEndBookSkill = updateIndexModuleEndBookSkill,
                        onDotsClicked = onDotsClicked
                    )
                }

                1 -> {
                    SkillAbstractOverview(skillData)
                }

                else -> {}
            }
        }
    }
}

@Composable
fun SkillAbstractModuleList(
    skillData: SkillData,
    onItemClicked: (Abstract) -> Unit,
    readMoreBooks: (SkillModule) -> Unit,
    user: LazyData<User>,
    getAndExpandModule: (String, Boolean) -> Unit,
    updateVisibilityModulesModules: (String) -> Unit,
    updateIndexModuleEndBookSkill: (IndexModuleAndBook) -> Unit,
    onDotsClicked: (String, String) -> Unit
) {
    // Every module produces one SkillModulesBooks entry, in list order. An empty list leaves only
    // the bottom spacer.
    val modules = skillData.skill.skillModule
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The loop goes by index rather than by element because the index is passed to each entry.
        // It is also compared with lastIndex, so only the final module is flagged as last.
        modules.indices.forEach { innerIndex ->
            val modulesBook = modules[innerIndex].moduleSkillBooks
            // The module's totBooks value is passed separately from the book data held in
            // modulesBook.
            val modulesSize = modules[innerIndex].totBooks
            // The final argument is true only when the module is marked visible and the books
            // value from currentOrPrevious() is neither null nor empty. For example, a visible
            // module whose books resolve to an empty list gets false.
            SkillModulesBooks(
                modulesBook,
                user.currentOrPrevious(),
                modules[innerIndex],
                onItemClicked,
                innerIndex,
                readMoreBooks,
                getAndExpandModule,
                updateVisibilityModulesModules,
                innerIndex == modules.lastIndex,
                updateIndexModuleEndBookSkill,
                modulesSize,
                onDotsClicked,
                modules[innerIndex].isModuleVisible && modulesBook.currentOrPrevious().isNullOrEmpty().not()
            )
        }
        // Adds 24 dp below the last module, so the list does not end flush against the bottom
        // edge.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun SkillAbstractOverview(skillData: SkillData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // The overview page shows, in order, the description, a divider with no horizontal
        // padding, and then the benefits, with 24 dp spacers around them.
        SkillOverview(skillData.skill.description)
        JalbeDexDivider(PaddingValues(horizontal = 0.dp))
        Spacer(modifier = Modifier.height(24.dp))
        SkillLearnDetail(skillData.skill.benefits)
        Spacer(modifier = Modifier.height(24.dp))
    }
}
