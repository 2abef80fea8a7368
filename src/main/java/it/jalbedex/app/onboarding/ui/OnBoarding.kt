/*
 * Runs a multi-step onboarding flow in Compose. The public entry point collects the view model's
 * state and sends back presses and user gestures to it as OnBoardingAction values. It also turns
 * the view model's navigation events into calls on a local NavHostController. A private overload
 * draws the shared frame: a gradient background, a top bar with a step counter and a skip link,
 * and an animated progress bar. Below that sits a nested NavHost with four screens, all fed from
 * the same state. Next and Back never navigate directly; the visible screen changes only when the
 * view model emits a Navigate event.
 */
package it.jalbedex.app.onboarding.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.skill.SkillItem
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.pushComposable
import it.jalbedex.app.onboarding.R
import it.jalbedex.app.onboarding.data.AbstractItem
import it.jalbedex.app.onboarding.data.CategoryItem
import it.jalbedex.app.onboarding.data.OnBoardingAction
import it.jalbedex.app.onboarding.data.OnBoardingViewModel
import it.jalbedex.app.onboarding.data.OnboardingEvent
import it.jalbedex.app.onboarding.data.OnboardingState
import it.jalbedex.app.onboarding.ui.abstracts.OnBoardingAbstracts
import it.jalbedex.app.onboarding.ui.category.OnBoardingCategories
import it.jalbedex.app.onboarding.ui.skills.OnBoardingSkill
import it.jalbedex.app.onboarding.ui.user_permission.OnBoardingUserPermissions

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Stateful entry point that wires the view model to the stateless layout below it. The onboarding
 * is driven entirely by dispatched actions and the events the view model emits in reply.
 */
@Composable
fun OnBoarding(viewModel: OnBoardingViewModel) {
    // Recomposes the whole flow on every new state emission.
    val state by viewModel.stateFlow.collectAsState()
    // This controller only drives the nested NavHost below. It lives as long as this composable
    // stays in composition.
    val navController = rememberNavController()

    // Always enabled, so system back never pops the nested stack on its own. The view model
    // receives Back and pops a screen only by emitting NavigationAction.Back.
    BackHandler(true) { viewModel.dispatch(OnBoardingAction.Back) }

    // Translates view model navigation events into nav controller calls
    LaunchedEffect("onboarding") {
        // The constant key makes this block run once per entry into composition. ScreenViewed is
        // therefore sent once and not on every recomposition, and the collection below is
        // cancelled when the composable leaves composition.
        viewModel.dispatch(OnBoardingAction.ScreenViewed)
        // Events are handled inside this effect's coroutine, so navigation calls happen on the
        // composition's scope.
        viewModel.eventFlow.unwrapEvent().onEach { event ->
            when (event) {
                is OnboardingEvent.Navigate -> {
                    // Back pops one entry of the nested stack; Destination pushes a route with its
                    // navigation options.
                    when (val action = event.action) {
                        is NavigationAction.Back -> navController.popBackStack()
                        is NavigationAction.Destination -> {
                            // A Destination with an empty route is ignored, so no navigate call is
                            // made.
                            if (action.route.isNotEmpty()) navController.navigate(action.route, action.options)
                        }
                    }
                }
            }
        }.collect()
    }

    // Each lambda maps exactly one UI gesture to one action, which keeps the private layout free
    // of any view model dispatch.
    OnBoarding(
        viewModel = viewModel,
        state = state,
        controller = navController,
        onSkip = { viewModel.dispatch(OnBoardingAction.Skip) },
        onNext = { viewModel.dispatch(OnBoardingAction.Next) },
        onBack = { viewModel.dispatch(OnBoardingAction.Back) },
        onCategoriesRetry = { viewModel.dispatch(OnBoardingAction.GetCategories) },
        onCategoryClicked = { viewModel.dispatch(OnBoardingAction.ToggleCategory(it)) },
        onSkillsRetry = { viewModel.dispatch(OnBoardingAction.GetSkills) },
        onSkillClicked = { viewModel.dispatch(OnBoardingAction.ToggleSkill(it)) },
        onAbstractsRetry = { viewModel.dispatch(OnBoardingAction.GetAbstracts) },
        onAbstractClicked = { viewModel.dispatch(OnBoardingAction.ToggleAbstract(it)) },
        onToggleEmailMarketing = { viewModel.dispatch(OnBoardingAction.ToggleEmailMarketing) },
        onToggleEnablePush = { viewModel.dispatch(OnBoardingAction.ToggleEnablePush) }
    )
}

/**
 * Stateless layout: it renders the given state and reports gestures through the callbacks. The
 * view model is passed on only so that each screen can hand it further down.
 */
@Composable
private fun OnBoarding(
    viewModel: OnBoardingViewModel,
    state: OnboardingState,
    controller: NavHostController,
    onSkip: () -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    onCategoriesRetry: () -> Unit,
    onCategoryClicked: (CategoryItem) -> Unit,
    onSkillsRetry: () -> Unit,
    onSkillClicked: (SkillItem) -> Unit,
    onAbstractsRetry: () -> Unit,
    onAbstractClicked: (AbstractItem) -> Unit,
    onToggleEmailMarketing: () -> Unit,
    onToggleEnablePush: () -> Unit
) {
    // Fraction of steps reached so far, animated when the step changes
    val progress = remember(state.stepIndex) { mutableFloatStateOf((state.stepIndex.inc().toFloat() / state.steps.size)) }
    // The bar shows (stepIndex + 1) / steps.size, so it is full on the last step. For example,
    // with 4 steps, index 0 gives 0.25 and index 2 gives 0.75. Each change animates over 700 ms
    // from the previous value.
    val progressState = animateFloatAsState(progress.floatValue, tween(700), label = "")
    // In light theme the violet fades from solid to 30% alpha to transparent going down; in dark
    // theme a flat dark fill is used.
    val brush = run {
        if (isLight()) secondaryVioletLight.let {
            Brush.verticalGradient(listOf(it, it.copy(alpha = .3f), it.copy(alpha = .0f)))
        } else Brush.verticalGradient(listOf(blackDark, blackDark))
    }

    // The Box paints the brush behind the system bars, while the inner Column is padded so its
    // content stays clear of them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(brush)
                .navigationBarsPadding()
                .statusBarsPadding()
        ) {
            // The title shows a 1-based step counter, for example "3" of "4" when stepIndex is 2.
            JalbeDexTopAppBar(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.onBackground,
                onNavigationClicked = onBack,
                content = {
                    Text4Books(
                        text = stringResource(R.string.ONBOARDING_steps, "${state.stepIndex + 1}", "${state.steps.size}"),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        lineHeight = 20.sp
                    )
                },
                actions = {
                    Text4Books(
                        stringResource(R.string.ONBOARDING_skip),
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .clickable { onSkip() },
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 20.sp
                    )
                },
            )
            // Reads the animated value rather than the target, so the bar slides between steps.
            LinearProgressIndicator(
                progress = progressState.value,
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = secondaryViolet
            )
            // The graph always starts at Categories; later screens are reached only through
            // Navigate events handled above.
            NavHost(
                navController = controller,
                startDestination = OnBoardingDirections.Categories.destination.route,
                route = "onboarding"
            ) {
                // Each screen gets its own slice of the state plus a retry callback that asks the
                // view model to load that slice again.
                pushComposable(OnBoardingDirections.Categories) {
                    OnBoardingCategories(
                        viewModel = viewModel,
                        categories = state.categories,
                        onCategoriesRetry = onCategoriesRetry,
                        onCategoryClicked = onCategoryClicked,
                        onNext = onNext,
                    )
                }
                // Skills screen; toggling a skill dispatches ToggleSkill, and the updated
                // selection comes back through state.skills.
                pushComposable(OnBoardingDirections.Skills) {
                    OnBoardingSkill(
                        viewModel = viewModel,
                        skills = state.skills,
                        onSkillsRetry = onSkillsRetry,
                        onSkillClicked = onSkillClicked,
                        onNext = onNext,
                    )
                }
                // Abstracts screen, wired the same way as categories and skills with its own retry
                // and toggle callbacks.
                pushComposable(OnBoardingDirections.Abstracts) {
                    OnBoardingAbstracts(
                        viewModel = viewModel,
                        abstracts = state.abstracts,
                        onAbstractsRetry = onAbstractsRetry,
                        onAbstractClicked = onAbstractClicked,
                        onNext = onNext,
                    )
                }
                // Unlike the other screens, this one receives the whole state, since its two
                // toggles are not tied to a loaded list.
                pushComposable(OnBoardingDirections.UserPermissions){
                    OnBoardingUserPermissions(
                        viewModel = viewModel,
                        onToggleEmailMarketing = onToggleEmailMarketing,
                        onToggleEnablePush = onToggleEnablePush,
                        onNext = onNext,
                        state = state
                    )
                }
            }
        }
    }
}
