/*
 * Closed set of pop-up kinds held by MainState fields such as lastPopUp; every variant is a
 * singleton except SubscriptionExpired, which carries its date text.
 */
package it.jalbedex.app.main.data

import androidx.compose.runtime.Immutable

@Immutable
sealed class PopUp {
    @Immutable
    data object Quote : PopUp()

    @Immutable
    data class SubscriptionExpired(val date: String) : PopUp()

    @Immutable
    data object Subscription : PopUp()

    @Immutable
    data object Push : PopUp()

    @Immutable
    data object RateUs : PopUp()

    @Immutable
    data object DeepLink : PopUp()
}
