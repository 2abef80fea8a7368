/*
 * Shows the interests screen in Jetpack Compose, where the user gives feedback on categories and
 * skills and saves it. The stateful `Interests` collects the view model's state and reports a
 * screen view once when it enters composition. It listens for one-off events and shows a toast for
 * `SaveError`. It passes the state to a stateless `Interests` overload, turning each UI callback
 * into an `InterestsAction` dispatch. That overload draws the layout and a loading overlay while
 * saving, and the previews feed it fixed or mocked state without a view model.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.NavigationBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.core.R
import it.jalbedex.app.core.interests.data.InterestsAction
import it.jalbedex.app.core.interests.data.InterestsEvent
import it.jalbedex.app.core.interests.data.InterestsState
import it.jalbedex.app.core.interests.data.InterestsViewModel
import it.jalbedex.app.core.interests.data.TypeListSave
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.SkillWithFeedback

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Stateful entry point that bridges the view model to the stateless overload.
 */
@Composable
internal fun Interests(
    viewModel: InterestsViewModel
) {
    // Collecting with `by` makes this composable recompose on every new `InterestsState` the view
    // model emits.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // A constant key means this effect runs once per entry into composition, not on
    // recompositions, so `ScreenViewed` is dispatched once per visit even if the view model
    // instance changes.
    LaunchedEffect("interests") {
        viewModel.dispatch(InterestsAction.ScreenViewed)
    }

    // Keyed on the view model, so a new instance cancels the old event collection and starts a new
    // one; `collect()` suspends for as long as the effect lives.
    LaunchedEffect(viewModel) {
        viewModel.events
            .onEach { event ->
                when (event) {
                    is InterestsEvent.SaveError -> context.errorToast(event.error)
                }
            }
            .collect()
    }

    // Each lambda wraps its argument in the matching action, so the stateless overload never
    // touches the view model.
    Interests(
        state = state,
        onClose = { viewModel.dispatch(InterestsAction.Close) },
        onGetCategories = { viewModel.dispatch(InterestsAction.GetCategories) },
        onGetSkills = { viewModel.dispatch(InterestsAction.GetSkills) },
        onToggleFeedback = { viewModel.dispatch(InterestsAction.ToggleFeedback(it)) },
        onSaveFeedbacks = { viewModel.dispatch(InterestsAction.SaveFeedbacks(it)) },
        onToggleSkill = { viewModel.dispatch(InterestsAction.ToggleSkill(it)) },
    )
}

/**
 * Stateless overload; every callback defaults to a no-op so previews can pass state alone.
 */
@Composable
internal fun Interests(
    state: InterestsState,
    onClose: () -> Unit = {},
    onGetCategories: () -> Unit = {},
    onGetSkills: () -> Unit = {},
    onToggleFeedback: (CategoryWithFeedback) -> Unit = {},
    onSaveFeedbacks: (TypeListSave) -> Unit = {},
    onToggleSkill: (SkillWithFeedback) -> Unit = {}
) {
    // Runs before the layout so the gradient below can extend under the status bar;
    // `StatusBarSpacer` then pushes content below it.
    StatusBarTransparent()
    // Background fades from the primary colour at 16% alpha at the top to fully transparent, and
    // the insets keep content clear of the navigation bar and the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colors.primary.copy(alpha = .16f),
                        MaterialTheme.colors.primary.copy(alpha = 0f)
                    )
                )
            )
            .navigationBarsPadding()
            .imePadding()

    ) {
        StatusBarSpacer()
        JalbeDexTopAppBar(
            title = stringResource(R.string.INTERESTS_title),
            backgroundColor = Color.Transparent,
            type = IconType.Close,
            onNavigationClicked = onClose
        )
        // The Box stacks the loading overlay on top of the whole content column rather than beside
        // it.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                InterestsSubTitle()
                Spacer(modifier = Modifier.height(20.dp))
                // `weight(1f)` gives the list all the height left after the subtitle and the 20dp
                // spacer, so it scrolls within the screen.
                InterestsList(
                    state = state,
                    modifier = Modifier.weight(1.0f),
                    retryCategoryError = onGetCategories,
                    retrySkillError = onGetSkills,
                    onFeedbackClicked = onToggleFeedback,
                    onSkillClicked = onToggleSkill,
                    onSaveClicked = { onSaveFeedbacks(it) }
                )
            }

            // Shown only while a save is in progress, and covers the list; load states of
            // categories or skills do not trigger it.
            Loading(
                modifier = Modifier.fillMaxSize(),
                visible = state.save is LazyData.Loading
            )
        }
        NavigationBarSpacer()
    }
}


@Preview
@Composable
private fun InterestsPreview() {
    JalbeDexTheme(darkTheme = false) {
        Interests(state = getMockedState())
    }
}

@Preview
@Composable
private fun InterestsDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        Interests(state = getMockedState())
    }
}

/**
 * Previews a state whose save failed, with every other field left at its default.
 */
@Preview
@Composable
private fun InterestsErrorPreview() {
    JalbeDexTheme(darkTheme = false) {
        Interests(
            state = InterestsState(
                save = LazyData.Error(JalbeDexException.Unknown())
            )
        )
    }
}

/**
 * Builds preview data: four mocked categories rated Dislike, Like, Dislike and Empty, wrapped by
 * `toData()` and leaving every other state field at its default.
 */
internal fun getMockedState() = InterestsState(
    categories = listOf(
        CategoryWithFeedback(Category.mock(), Feedback.Dislike),
        CategoryWithFeedback(Category.mock(), Feedback.Like),
        CategoryWithFeedback(Category.mock(), Feedback.Dislike),
        CategoryWithFeedback(Category.mock(), Feedback.Empty),
    ).toData()
)
