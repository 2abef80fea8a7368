/*
 * Declares the authentication and onboarding routes as NavigationCommand objects. Each one pairs a
 * route string and its argument list with a NavigationAction.Destination that callers emit to
 * navigate. Several destinations carry a popUpTo block that removes an earlier screen,
 * inclusively, from the back stack. Password is the only route with an argument, and its
 * destination(email) fills that argument in.
 */
package it.jalbedex.app.navigation.directions

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.NavigationCommand

object AuthDirections {

    object Password : NavigationCommand {
        const val EMAIL = "email"

        /**
         * The {EMAIL} placeholder must use the same name as the navArgument below, so the path
         * segment is parsed as that string argument.
         */
        override val route = "password/{$EMAIL}"
        override val arguments = listOf(navArgument(EMAIL) { type = NavType.StringType })

        fun destination(email: String) = NavigationAction.Destination("password/$email")
    }

    object SignInNew : NavigationCommand {
        override val route = "sign_in_new"
        override val arguments = emptyList<NamedNavArgument>()

        val destination = NavigationAction.Destination(route)
    }

    object SignUpNew : NavigationCommand {
        override val route = "sign_up_new"
        override val arguments = emptyList<NamedNavArgument>()

        val destination = NavigationAction.Destination(route)
    }

    object ForgotPassword : NavigationCommand {
        override val route = "forgot_password"
        override val arguments = emptyList<NamedNavArgument>()

        val destination = NavigationAction.Destination(route)
    }

    object ForgotPasswordSuccess : NavigationCommand {
        override val route = "forgot_password-success"
        override val arguments = emptyList<NamedNavArgument>()
        /**
         * Popping ForgotPassword inclusively means Back from the success screen skips the reset
         * form.
         */
        val destination = NavigationAction.Destination(route) { popUpTo(ForgotPassword.route) { inclusive = true } }
    }

    object SignUpSocial : NavigationCommand {
        override val route = "sign_up_social"
        override val arguments = emptyList<NamedNavArgument>()

        /**
         * Unlike the neighbouring vals, this builds a new Destination on each call.
         * OnBoardingConfiguration is removed inclusively.
         */
        fun destination() = NavigationAction.Destination(route) { popUpTo(OnBoardingConfiguration.route) { inclusive = true } }
    }

    object OnBoarding : NavigationCommand {
        override val route = "onboarding"
        override val arguments = emptyList<NamedNavArgument>()

        val destination = NavigationAction.Destination(route)
    }

    object OnBoardingConfiguration : NavigationCommand {
        override val route = "onboarding_configuration"
        override val arguments = emptyList<NamedNavArgument>()

        /**
         * Removes OnBoarding once configuration opens.
         */
        val destination = NavigationAction.Destination(route) { popUpTo(OnBoarding.route) { inclusive = true } }
    }

    object Welcome : NavigationCommand {
        override val route = "welcome"
        override val arguments = emptyList<NamedNavArgument>()

        /**
         * Clears the back stack up to and including the "four_books" entry. Splash uses the same
         * rule.
         */
        val destination = NavigationAction.Destination(route) { popUpTo("four_books") { inclusive = true } }
    }

    object Splash : NavigationCommand {
        override val route = "splash"
        override val arguments = emptyList<NamedNavArgument>()

        val destination = NavigationAction.Destination(route) { popUpTo("four_books") { inclusive = true } }
    }
}
