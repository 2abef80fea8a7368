/*
 * User actions for the rate-us screen, each handled by the view model's dispatch.
 */
package it.jalbedex.app.rate.data

import android.app.Activity

sealed class RateUsAction {
    data class SetRate(val rate: Int) : RateUsAction()
    data class Rate(val activity: Activity) : RateUsAction()
    data object Skip : RateUsAction()
    data object ScreenViewed : RateUsAction()
}
