/*
 * Closed set of splash actions, so a when over them needs no else branch.
 */
package it.jalbedex.app.splash.data

sealed class SplashAction {
    data object Auth : SplashAction()
    data object ScreenViewed : SplashAction()
}
