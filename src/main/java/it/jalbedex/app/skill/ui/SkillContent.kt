/*
 * Builds the skill detail screen by emitting several composables in sequence into the caller's
 * layout: a scrolling list with the header items, a sticky progress header and a pager; a top bar
 * whose opacity tracks scrolling; the back and share toolbar; and a level page that slides up.
 * Skill data and state flow in from SkillData and SkillState, and every user action leaves through
 * the lambda parameters. The list position, passed back in as firstVisibleItemIndex and percent,
 * drives the top bar's fade.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.detail.ToolbarSkillActions
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.list.IndexModuleAndBook
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.skill.SkillModule
import it.jalbedex.app.skill.data.SkillData
import it.jalbedex.app.skill.data.SkillState

/**
 * The opt-in is needed for stickyHeader, which is experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SkillContent(
    data: SkillData,
    scrollState: LazyListState,
    heightImage: Float,
    state: SkillState,
    removeSkill: (String) -> Unit,
    addSkill: (String) -> Unit,
    statusBarHeight: Float,
    onToggleProgressExperience: () -> Unit,
    color: State<Color>,
    pagerState: PagerState,
    onAbstractClicked: (Abstract) -> Unit,
    readMoreBooks: (SkillModule) -> Unit,
    getAndExpandModule: (String, Boolean) -> Unit,
    updateVisibilityModulesModules: (String) -> Unit,
    updateIndexModuleEndBookSkill: (IndexModuleAndBook) -> Unit,
    onDotsClicked: (String, String) -> Unit,
    onBack: () -> Unit,
    onShareSkill: () -> Unit,
    firstVisibleItemIndex: State<Int>,
    heightBg: Float,
    spacerVerticalItems: Float,
    percent: State<Float>,
    onCloseInfoExperience: () -> Unit
) {
    val skill = data.skill
    val imageId = skill.image
    // May be null; the level page falls back to 0 XP in that case.
    val experiencePoint = skill.experiencePoint

    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        state = scrollState,
        content = {

            item {
                // This factory's result is invoked directly with the LazyItemScope receiver, while
                // most other items use with(...) { Content() } instead.
                SkillImageItem(heightBg, heightImage, imageId)(this)
            }
            item {
                SkillSpacerItem(spacerVerticalItems)(this)
            }
            // The company logo is shown only for featured skills of a B2B user
            (state.user.currentOrPrevious()?.b2BCompany?.logoCompany to skill.isFeatured).also {
                // Both the logo and its trailing spacer are added only when the logo URL is
                // non-null and the skill is featured. For example, a featured skill with no B2B
                // logo gets neither item.
                it.first?.let { url ->
                    if (it.second) {
                        item {
                            with(SkillLogoCompanyItem(url)) { Content() }
                        }
                        item {
                            with(SkillSpacerAfterLogo(spacerVerticalItems.dp)) { Content() }
                        }
                    }
                }
            }
            item {
                with(SkillTitleItem(data)) { Content() }
            }
            item {
                with(SkillSpacerSingle(spacerVerticalItems.dp)) { Content() }
            }
            item {
                with(SkillSubtitleItem(data)) { Content() }
            }
            item {
                with(SkillSpacerBeforeItems(spacerVerticalItems.dp)) { Content() }
            }
            item {
                SkillCountsRow(data)(this)
            }
            item {
                SkillSpacerAboveButtonItem(spacerVerticalItems)(this)
            }
            (!skill.isFeatured).let {
                if (it) {
                    item {
                        SkillButtonItem(data, removeSkill, addSkill)(this)
                    }
                }
            }
            item {
                SkillSpacerBelowButtonItem(spacerVerticalItems)(this)
            }
            stickyHeader {
                with(
                    SkillStickyHeaderContent(
                        experiencePoint,
                        state,
                        statusBarHeight.dp,
                        onToggleProgressExperience,
                        pagerState,
                        color
                    )
                ) { Content() }
            }
            item {
                // The pager is the last item, so all of the header content scrolls away above it.
                with(
                    SkillPagerItem(
                        pagerState,
                        data,
                        onAbstractClicked,
                        readMoreBooks,
                        state,
                        getAndExpandModule,
                        updateVisibilityModulesModules,
                        updateIndexModuleEndBookSkill,
                        onDotsClicked
                    )
                ) { Content() }
            }
        }
    )
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // While index 0, the image item, is the first visible item, the bar's opacity follows
        // percent. For example, percent 0.3 gives 30% opacity. Once the list scrolls past the
        // image, the bar is fully opaque.
        Column(
            modifier = Modifier.alpha(if (firstVisibleItemIndex.value == 0) percent.value else 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fills exactly the status bar's inset height with the background color so the app bar
            // starts below the system status bar.
            Box(
                Modifier
                    .windowInsetsTopHeight(WindowInsets.statusBars)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)
            )
            // The actions slot is left empty because the back and share buttons are drawn
            // separately by ToolbarSkillActions.
            JalbeDexTopAppBar(
                title = skill.title,
                textSize = 14.sp,
                fontWeight = FontWeight.Medium,
                backgroundColor = MaterialTheme.colors.background,
                actions = { },
            )
            // The divider under the bar is shown only while the first visible item index is below
            // 10.
            if (firstVisibleItemIndex.value < 10) {
                JalbeDexDivider(PaddingValues(horizontal = 0.dp))
            }
        }
    }
    // isDark is the negation of the theme's isLight check.
    ToolbarSkillActions(
        onBack = onBack,
        onShareClicked = onShareSkill,
        isDark = !isLight()
    )
    // The level page enters and leaves through the bottom edge: an offset equal to its full
    // height, animated over 400 ms in both directions, toggled by state.showLevelPage.
    AnimatedVisibility(
        visible = state.showLevelPage,
        enter = slideInVertically(
            animationSpec = tween(400),
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(400),
            targetOffsetY = { it },
        )

    ) {
        // currentOrPrevious() is also used on the user state above, so the level list comes from
        // the same kind of state holder.
        SkillLevelPage(
            currentXp = experiencePoint ?: 0,
            skillLevels = state.levelsSkill.currentOrPrevious(),
            onCloseInfoExperience = onCloseInfoExperience
        )
    }
}
