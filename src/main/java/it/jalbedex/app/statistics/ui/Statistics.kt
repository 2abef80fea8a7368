/*
 * Renders the statistics screen. The public Statistics composable collects the view model's state
 * flow and runs effects that request a refresh, report a screen view and show error toasts. It
 * then hands the state and a set of callbacks to a private stateless Statistics overload. That
 * overload derives the in-progress, followed and liked lists from the state, lays them out in a
 * lazy column together with a top bar, a main header and a modal sheet whose visibility comes from
 * the state. Most user actions go back to the view model as StatisticsAction values, while
 * horizontal-list clicks are passed straight to the caller.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.wewox.modalsheet.ModalSheet

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.header.MainHeader
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.statistics.data.StatisticsAction
import it.jalbedex.app.statistics.data.StatisticsEvent
import it.jalbedex.app.statistics.data.StatisticsState
import it.jalbedex.app.statistics.data.StatisticsType
import it.jalbedex.app.statistics.data.StatisticsViewModel
import it.jalbedex.app.statistics.data.TypeListSave

/**
 * Stateful entry point that binds a StatisticsViewModel to the stateless overload below; callers
 * supply only the view model and the horizontal-list click handler.
 */
@Composable
fun Statistics(
    viewModel: StatisticsViewModel,
    onHorizontalListClicked: (horizontalList: HorizontalList, collection: Pair<String, SectionType>?) -> Unit
) {
    // The state recomposes this function on every emission of stateFlow, so the effects below read
    // state.value at the time they run.
    val state: State<StatisticsState> = viewModel.stateFlow.collectAsState()

    val context = LocalContext.current

    // The constant key makes this run once each time the composable enters composition. A refresh
    // is dispatched only when sections is already LazyData.Data, so a first visit whose sections
    // are still loading or failed dispatches nothing here.
    LaunchedEffect("statistics") {
        if (state.value.sections is LazyData.Data)
            viewModel.dispatch(StatisticsAction.RefreshStatistics)
    }
    val user = state.value.user
    val statistics = state.value.statistics

    // Keyed on user and statistics, so it reruns whenever either object changes and can dispatch
    // ScreenViewed more than once. It fires only when both have a current or previous value; the
    // inner user shadows the outer one and is re-read from state.value.
    LaunchedEffect(user, statistics) {
        val user = state.value.user.currentOrPrevious()
        if (state.value.statistics.currentOrPrevious() != null && user != null) {
            viewModel.dispatch(StatisticsAction.ScreenViewed)
        }
    }

    /** Listened, unconsumed events.*/
    LaunchedEffect(viewModel) {
        // Events are unwrapped under the "statistics" key. Only Error is handled, as a toast.
        // collect suspends until the effect is cancelled, which happens when the view model
        // instance changes or the screen leaves composition.
        viewModel.eventsFlow.unwrapEvent("statistics")
            .onEach { event ->
                when (event) {
                    is StatisticsEvent.Error -> context.errorToast(event.error)
                }
            }
            .collect()
    }

    // Each callback wraps one dispatch call. onHorizontalListClicked is forwarded unchanged, and
    // onSignUpClicked is wired here even though the stateless overload shown does not invoke it.
    Statistics(
        state = state.value,
        onSettingsClicked = { viewModel.dispatch(StatisticsAction.Settings) },
        onSearchClicked = { viewModel.dispatch(StatisticsAction.Search) },
        showBottomSheet = { type -> viewModel.dispatch(StatisticsAction.ShowBottomSheet(type)) },
        hideBottomSheet = { viewModel.dispatch(StatisticsAction.HideBottomSheet) },
        openStatisticsFeedback = { typeListSave: TypeListSave ->
            viewModel.dispatch(
                StatisticsAction.OpenStatisticsFeedback(typeListSave)
            )
        },
        openSubscription = {
            viewModel.dispatch(
                StatisticsAction.Subscribe
            )
        },
        openSkillDetail = { skillId: String ->
            viewModel.dispatch(
                StatisticsAction.OpenSkillDetail(skillId)
            )
        },
        onHorizontalListClicked = onHorizontalListClicked,
        onSignUpClicked = { viewModel.dispatch(StatisticsAction.SignUp) }
    )
}

/**
 * Stateless overload driven only by its arguments, which lets the previews render it from a mock
 * state without a view model.
 */
@Composable
private fun Statistics(
    state: StatisticsState,
    onSettingsClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    showBottomSheet: (StatisticsType) -> Unit,
    hideBottomSheet: () -> Unit,
    openStatisticsFeedback: (type: TypeListSave) -> Unit,
    openSubscription: () -> Unit,
    openSkillDetail: (skillId: String) -> Unit,
    onHorizontalListClicked: (horizontalList: HorizontalList, collection: Pair<String, SectionType>?) -> Unit,
    onSignUpClicked: () -> Unit,
) {

    val scrollState = rememberLazyListState()

    // Falls back to the previous user value while a reload is in progress, so the premium flag
    // does not flicker.
    val user = state.user.currentOrPrevious()
    // True when either flag is true; a null user or null flags give false.
    val isPremium =
        (user?.is4booksPremium == true) || (user?.isFreemium == true)

    val lazyState = state.sections

    StatusBarSpacer()

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // Captured here because maxWidth is only available inside the BoxWithConstraints scope;
        // StatisticsTopPage receives it as its width.
        val boxMaxWidth = maxWidth

        // Receives the sections LazyData and a retry callback that does nothing.
        LoadingError(
            data = lazyState,
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .imePadding(),
            onRetryClicked = { },
        ) {
            // Keeps only skills with positive experience, treating null as 0. For example,
            // experience values null, 0 and 3 keep just the skill with 3. The list is null when
            // skills has neither a current nor a previous value.
            val skillsInProgress: List<SkillWithFeedback>? =
                state.skills.currentOrPrevious()?.filter { skill ->
                    (skill.skill.experiencePoint ?: 0) > 0
                }

            // Followed skills, regardless of experience.
            val skillsFavourites: List<SkillWithFeedback>? =
                state.skills.currentOrPrevious()?.filter { skill -> skill.skill.follow }

            // Only categories whose feedback is exactly Feedback.Like count as favourites.
            val categoriesFavourites: List<CategoryWithFeedback>? =
                state.categories.currentOrPrevious()?.filter { category ->
                    category.feedback is Feedback.Like
                }

            // Dash and gap are 2dp converted to pixels for the current density, so a density of 3
            // gives 6px each. The stroke width of 5f below is raw pixels and is not scaled.
            val dashSize = with(LocalDensity.current) { 2.dp.toPx() }
            val dashGap = with(LocalDensity.current) { 2.dp.toPx() }
            val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize, dashGap), 0F)
            val strokeDash = Stroke(width = 5f, pathEffect = pathEffect)

            // Visibility comes from the first element of bottomSheetVisible. onVisibleChange
            // ignores the requested value and dispatches a hide only while the state still says
            // visible, so it never opens the sheet and never dispatches when the sheet is already
            // hidden.
            ModalSheet(
                visible = state.bottomSheetVisible.first,
                onVisibleChange = {
                    if (state.bottomSheetVisible.first)
                        hideBottomSheet()
                },
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                backgroundColor = MaterialTheme.colors.surface,
                backdropColor = (if (isLight()) primaryBlack else blackDark).copy(alpha = 0.8f)
            ) {
                // The sheet receives the same in-progress skills as the top page, unwrapped to
                // their skill objects.
                StatisticsSheetContent(
                    state,
                    skillsInProgress?.map { it.skill },
                    hideBottomSheet
                )
            }

            // Shares scrollState, which is remembered across recompositions, so the scroll
            // position survives state updates.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background),
                state = scrollState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // First item: the summary block on a violet background in the light theme and dark
                // grey otherwise.
                item {
                    Column(
                        modifier = Modifier
                            .background(if (isLight()) secondaryVioletLight else blackDark96)
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                    ) {
                        StatisticsTopPage(
                            width = boxMaxWidth,
                            state = state,
                            skills = skillsInProgress?.map { it.skill },
                            showBottomSheet = showBottomSheet,
                            isSubscribed = isPremium,
                            openSubscription = openSubscription
                        )
                    }
                }

                // Second item: favourite skills, then a divider, then liked categories. Both
                // sections share one stroke colour and the dashed stroke built above.
                item {
                    val color = if (isLight()) secondaryYellow else blackDark48
                    Column {
                        StatisticsSkillsSection(
                            listSkillWithFeedback = skillsFavourites,
                            state = state,
                            strokeColor = color,
                            stroke = strokeDash,
                            openSkillDetail = openSkillDetail,
                            openStatisticsFeedback = openStatisticsFeedback
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .width(1.dp),
                            color = MaterialTheme.colors.onSecondary,
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        StatisticsCategoriesSection(
                            categoriesFavourites = categoriesFavourites,
                            color = color,
                            stroke = strokeDash,
                            openStatisticsFeedback = openStatisticsFeedback,
                            onHorizontalListClicked = onHorizontalListClicked
                        )
                    }
                }
                item {
                }
            }

            // A spacer the height of the status bar plus an untitled top bar with no actions, both
            // painted with the background colour.
            Box {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Box(
                        modifier = Modifier
                            .windowInsetsTopHeight(WindowInsets.statusBars)
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.background)
                    )
                    JalbeDexTopAppBar(
                        title = "",
                        textSize = 14.sp,
                        backgroundColor = MaterialTheme.colors.background,
                        actions = { }
                    )
                }
            }

            // The profile click of the header is routed to the settings callback.
            MainHeader(
                stringResource(id = R.string.COMMON_profile_title),
                onSearchClicked = onSearchClicked,
                onProfileClicked = onSettingsClicked,
            )
        }
    }
}

/**
 * Shared body for both previews: the mock state with every callback set to do nothing.
 */
@Composable
private fun StatisticsPreview() {
    val state = StatisticsState.mock()
    Statistics(
        state = state,
        onSettingsClicked = {},
        onSearchClicked = {},
        showBottomSheet = {},
        hideBottomSheet = {},
        openStatisticsFeedback = {},
        openSubscription = {},
        openSkillDetail = {},
        onHorizontalListClicked = { _, _ -> },
        onSignUpClicked = {}
    )
}

/**
 * Preview using JalbeDexTheme with false.
 */
@Preview
@Composable
private fun StatisticsLightPreview() {
    JalbeDexTheme(false) {
        StatisticsPreview()
    }
}

/**
 * Preview using JalbeDexTheme with true.
 */
@Preview
@Composable
private fun StatisticsDarkPreview() {
    JalbeDexTheme(true) {
        StatisticsPreview()
    }
}
