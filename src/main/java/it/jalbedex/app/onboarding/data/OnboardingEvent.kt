package it.jalbedex.app.onboarding.data

import it.jalbedex.app.navigation.NavigationAction

/**
 * One-off events of the onboarding flow: Navigate moves the flow's own NavHost.
 */
sealed class OnboardingEvent {
    data class Navigate(val action: NavigationAction) : OnboardingEvent()
}
