/*
 * Renders a screen for editing feedback on either skills or categories, chosen by the decoded
 * screen argument held in the state. The public composable collects the view model's state flow,
 * requests the argument once, shows save-error events as toasts, and turns each UI callback into a
 * view model action. The private overload is stateless: it draws nothing until the argument is
 * present. Then it picks the title, subtitle, data source, retry handler and list by whether the
 * argument decodes to Skills. It also shows a loading indicator while the save is loading, and the
 * previews feed it mocked category states.
 */
package it.jalbedex.app.statistics_feedback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.NavigationBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toError
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.statistics.R
import it.jalbedex.app.statistics.data.TypeListSave
import it.jalbedex.app.statistics_feedback.data.StatisticsFeedbackAction
import it.jalbedex.app.statistics_feedback.data.StatisticsFeedbackEvent
import it.jalbedex.app.statistics_feedback.data.StatisticsFeedbackState
import it.jalbedex.app.statistics_feedback.data.StatisticsFeedbackViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun StatisticsFeedback(viewModel: StatisticsFeedbackViewModel) {
    // collectAsState recomposes this composable whenever the view model emits a new state, and
    // reading state.value below ties the whole screen to it.
    val state = viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // The key is a constant string, so this runs once when the composable enters composition and
    // not again on recomposition; GetArg is the action dispatched to obtain state.arg, and the
    // private overload renders nothing while that is null.
    LaunchedEffect(key1 = "interests", block = {
        viewModel.dispatch(StatisticsFeedbackAction.GetArg)
    })

    // Keyed on viewModel, so collection restarts only if a different view model instance is
    // passed; the effect's coroutine is cancelled when the composable leaves composition, which
    // ends collection. Only SaveError is handled here, by showing its error as a toast.
    LaunchedEffect(viewModel) {
        viewModel.events
            .onEach { event ->
                when (event) {
                    is StatisticsFeedbackEvent.SaveError -> context.errorToast(event.error)
                }
            }
            .collect()
    }

    // Each callback maps one UI event to one action; the toggle and save callbacks pass their
    // argument through unchanged.
    StatisticsFeedback(
        state = state.value,
        onBack = { viewModel.dispatch(StatisticsFeedbackAction.Close) },
        onCategoriesRetry = { viewModel.dispatch(StatisticsFeedbackAction.GetCategories) },
        onSkillsRetry = { viewModel.dispatch(StatisticsFeedbackAction.GetSkills) },
        onCategoryToggled = { viewModel.dispatch(StatisticsFeedbackAction.ToggleFeedback(it)) },
        onSaveFeedbacks = { viewModel.dispatch(StatisticsFeedbackAction.SaveFeedbacks(it)) },
        onSkillToggled = { viewModel.dispatch(StatisticsFeedbackAction.ToggleSkill(it)) }
    )
}

/**
 * The no-op defaults let previews call this with only a state.
 */
@Composable
private fun StatisticsFeedback(
    state: StatisticsFeedbackState,
    onBack: () -> Unit = {},
    onCategoriesRetry: () -> Unit = {},
    onSkillsRetry: () -> Unit = {},
    onCategoryToggled: (CategoryWithFeedback) -> Unit = {},
    onSaveFeedbacks: (TypeListSave) -> Unit = {},
    onSkillToggled: (SkillWithFeedback) -> Unit = {}

) {
    // While arg is null the function emits nothing at all, so the screen stays blank rather than
    // defaulting to categories.
    if (state.arg != null) {
        // Any decoded value other than Skills takes the categories branch; the same test is
        // repeated for the subtitle, data, retry handler and list below, so all five choices stay
        // consistent for one argument.
        val titleRes: Int = if (TypeListSave.decode(state.arg) == TypeListSave.Skills) {
            R.string.STATISTICS_edit_skill
        } else {
            R.string.STATISTICS_edit_categories
        }
        val subtitleRes: Int = if (TypeListSave.decode(state.arg) == TypeListSave.Skills) {
            R.string.STATISTICS_edit_skill_subtitle
        } else {
            R.string.STATISTICS_edit_categories_subtitle
        }
        StatusBarTransparent()
        // LoadingError gets the lazy list that matches the argument together with the matching
        // retry callback, so a failed skills load retries skills and a failed categories load
        // retries categories; the trailing lambda is the content for loaded data.
        LoadingError(
            data = if (TypeListSave.decode(state.arg) == TypeListSave.Skills) {
                state.skills
            } else {
                state.categories
            },
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .navigationBarsPadding()
                .imePadding(),
            onRetryClicked = if (TypeListSave.decode(state.arg) == TypeListSave.Skills) {
                onSkillsRetry
            } else {
                onCategoriesRetry
            }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
                    .navigationBarsPadding()
                    .imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                StatusBarSpacer()
                JalbeDexTopAppBar(
                    title = stringResource(titleRes),
                    textSize = 14.sp,
                    backgroundColor = MaterialTheme.colors.background,
                    contentColor = MaterialTheme.colors.backgroundFirst,
                    onNavigationClicked = onBack
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(1.dp),
                    color = MaterialTheme.colors.onSecondary
                )
                // Both lists receive the whole state and share onSaveFeedbacks, which takes a
                // TypeListSave so the dispatched SaveFeedbacks action carries which list is being
                // saved.
                if (TypeListSave.decode(state.arg) == TypeListSave.Skills) {
                    StatisticsSkillsList(
                        state = state,
                        onSkillClicked = onSkillToggled,
                        onSaveClicked = onSaveFeedbacks,
                        statisticsFeedbackSubtitle = subtitleRes
                    )
                } else {
                    StatisticsCategoriesList(
                        state = state,
                        onCategoriesClicked = onCategoryToggled,
                        onSave = onSaveFeedbacks,
                        statisticsFeedbackSubtitle = subtitleRes
                    )
                }
            }
        }
        // Emitted after the content and shown only while state.save is LazyData.Loading,
        // independent of whether the lists themselves have loaded.
        Loading(
            modifier = Modifier.fillMaxSize(),
            visible = state.save is LazyData.Loading
        )
        NavigationBarSpacer()
    }
}

@Preview(widthDp = 280, heightDp = 560, name = "Statistics Feedback")
@Composable
private fun StatisticsFeedbackPreview() {
    JalbeDexTheme(darkTheme = false) {
        // remember keeps the same mock state across recompositions of the preview.
        val state = remember { getMockedState() }
        StatisticsFeedback(state = state)
    }
}

@Preview(widthDp = 280, heightDp = 560, name = "Statistics Feedback (dark)")
@Composable
private fun StatisticsFeedbackDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        val state = remember { getMockedState() }
        StatisticsFeedback(state = state)
    }
}

@Preview(widthDp = 280, heightDp = 560, name = "Statistics Feedback (error)")
@Composable
private fun StatisticsFeedbackErrorPreview() {
    JalbeDexTheme(darkTheme = false) {
        var state = remember { getMockedState() }
        // Replaces the mocked categories with an error built from a bare Throwable, so this
        // preview exercises the error path of the categories data.
        state = state.copy(categories = Throwable().toError())
        StatisticsFeedback(state = state)
    }
}

/**
 * Builds four categories, all from Category.mock(), with feedback Dislike, Like, Dislike and
 * Empty, wrapped as loaded data by toData; every other state field keeps its constructor default.
 */
private fun getMockedState(): StatisticsFeedbackState {
    return StatisticsFeedbackState(
        categories = listOf(
            CategoryWithFeedback(category = Category.mock(), feedback = Feedback.Dislike),
            CategoryWithFeedback(category = Category.mock(), feedback = Feedback.Like),
            CategoryWithFeedback(category = Category.mock(), feedback = Feedback.Dislike),
            CategoryWithFeedback(category = Category.mock(), feedback = Feedback.Empty),
        ).toData()
    )
}
