/*
 * Declares one navigation command per onboarding step, matching the step list in OnboardingState,
 * including UserPermissions, which that state adds only on API 33 and above.
 */
package it.jalbedex.app.onboarding.ui

import androidx.navigation.NamedNavArgument
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.NavigationCommand

object OnBoardingDirections {

    /**
     * None of these commands takes arguments, so each route is a fixed string, and each object
     * repeats that string in its destination, so the two values must be changed together to stay
     * in step.
     */
    object Categories : NavigationCommand {
        override val arguments = emptyList<NamedNavArgument>()
        override val route = "onboarding_categories"
        val destination = NavigationAction.Destination("onboarding_categories")
    }

    object Skills: NavigationCommand {
        override val arguments = emptyList<NamedNavArgument>()
        override val route = "onboarding_skills"
        val destination = NavigationAction.Destination("onboarding_skills")
    }

    object Abstracts: NavigationCommand {
        override val arguments = emptyList<NamedNavArgument>()
        override val route = "onboarding_abstracts"
        val destination = NavigationAction.Destination("onboarding_abstracts")
    }

    object UserPermissions: NavigationCommand {
        override val arguments = emptyList<NamedNavArgument>()
        override val route = "onboarding_user_permissions"
        val destination = NavigationAction.Destination("onboarding_user_permissions")
    }

}
