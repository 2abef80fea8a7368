/*
 * Registers Compose navigation destinations in a NavGraphBuilder with preset transition styles: a
 * horizontal push, a vertical modal, a fade, or the NavHost's own transitions. Each style has two
 * overloads. The NavigationCommand one only unpacks the route and arguments and forwards them to
 * the route-based one, which calls the library composable with four transition lambdas. Every
 * built-in animation takes its timing from the two constants below.
 */
package it.jalbedex.app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Length in milliseconds of every default slide and fade here; the modal exit also uses it as its
 * delay.
 */
private const val DEFAULT_ANIMATION_DURATION = 700
/**
 * Used as the duration, not the delay, of the modal and fade exits, so those screens move off over
 * 10 ms once their delay ends.
 */
private const val EXIT_ANIMATION_DELAY = 10

/**
 * Forwards command.route and command.arguments; any transition left null gets the default
 * horizontal slide below.
 */
fun NavGraphBuilder.pushComposable(
    command: NavigationCommand,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable() AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) = pushComposable(
    route = command.route,
    enterTransition = enterTransition,
    exitTransition = exitTransition,
    popEnterTransition = popEnterTransition,
    popExitTransition = popExitTransition,
    arguments = command.arguments,
    deepLinks = deepLinks,
    content = content
)

/**
 * Each transition argument overrides only its own slot. A supplied lambda's result, null included,
 * is passed through unchanged, and only a missing lambda gets the default 700 ms slide.
 */
fun NavGraphBuilder.pushComposable(
    route: String,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable() AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    // The defaults form a push. A new screen enters from the right while the old one leaves to the
    // left, both moving toward Left. On back, the revealed screen comes in from the left and the
    // popped one exits to the right, both toward Right.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = {
            if (enterTransition != null) enterTransition.invoke(this) else slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(durationMillis = DEFAULT_ANIMATION_DURATION)
            )
        },
        exitTransition = {
            if (exitTransition != null) exitTransition.invoke(this) else slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(durationMillis = DEFAULT_ANIMATION_DURATION)
            )
        },
        popEnterTransition = {
            if (popEnterTransition != null) popEnterTransition.invoke(this) else slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(durationMillis = DEFAULT_ANIMATION_DURATION)
            )
        },
        popExitTransition = {
            if (popExitTransition != null) popExitTransition.invoke(this) else slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(durationMillis = DEFAULT_ANIMATION_DURATION)
            )
        },
        content = content
    )
}

/**
 * Unpacks the command and forwards it to the route-based modal registration.
 */
fun NavGraphBuilder.modalComposable(
    command: NavigationCommand,
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable() AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) = modalComposable(command.route, command.arguments, deepLinks, content)

fun NavGraphBuilder.modalComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable() AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    // On enter the screen starts one full height below and slides up over 700 ms, and when popped
    // it slides down out of view the same way. When another screen opens over it, the exit waits
    // 700 ms and then shifts it by 1 pixel in 10 ms, so it stays in place for the length of the
    // default animations. A null popEnterTransition lets the NavHost's transition apply when it is
    // revealed again.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = {
            slideInVertically(animationSpec = tween(DEFAULT_ANIMATION_DURATION)) { fullSize ->
                fullSize
            }
        },
        exitTransition = {
            slideOutVertically(
                animationSpec = tween(
                    durationMillis = EXIT_ANIMATION_DELAY,
                    delayMillis = DEFAULT_ANIMATION_DURATION
                )
            ) { 1 }
        },
        popEnterTransition = null,
        popExitTransition = {
            slideOutVertically(animationSpec = tween(DEFAULT_ANIMATION_DURATION)) { fullSize ->
                fullSize
            }
        },
        content = content
    )
}

/**
 * Unpacks the command and forwards it to the route-based fade registration.
 */
fun NavGraphBuilder.fadeComposable(
    command: NavigationCommand,
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable() AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) = fadeComposable(command.route, command.arguments, deepLinks, content)

fun NavGraphBuilder.fadeComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable() AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    // Enter and pop exit are 700 ms fades. When another screen is pushed over this one, the exit
    // holds it still for 2000 ms and then slides it off to the left in 10 ms. As with the modal, a
    // null popEnterTransition leaves the return transition to the NavHost.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = {
            fadeIn(animationSpec = tween(DEFAULT_ANIMATION_DURATION))
        },
        exitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(
                    durationMillis = EXIT_ANIMATION_DELAY,
                    delayMillis = 2000
                )
            )
        },
        popEnterTransition = null,
        popExitTransition = {
            fadeOut(animationSpec = tween(DEFAULT_ANIMATION_DURATION))
        },
        content = content
    )
}

/**
 * Unpacks the command and forwards it to the route-based plain registration.
 */
fun NavGraphBuilder.composable(
    command: NavigationCommand,
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable() AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) = composable(command.route, command.arguments, deepLinks, content)

/**
 * Passes null for all four transitions, so this destination uses the NavHost's own animations
 * instead of a preset style. The call reaches the library overload because only that overload
 * takes the named transition parameters.
 */
fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable() AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) = composable(
    route,
    arguments,
    deepLinks,
    enterTransition = null,
    exitTransition = null,
    popEnterTransition = null,
    popExitTransition = null,
    content = content
)
