/*
 * Enumerates the four welcome-screen events that WelcomeViewModel.dispatch handles, each a
 * stateless singleton.
 */
package it.jalbedex.app.welcome.data

sealed class WelcomeAction {
    data object OpenOnBoarding : WelcomeAction()
    data object OpenSignIn : WelcomeAction()
    data object ScreenViewed : WelcomeAction()
    data object GetHideCheckoutAfterSignupConfig : WelcomeAction()
}
