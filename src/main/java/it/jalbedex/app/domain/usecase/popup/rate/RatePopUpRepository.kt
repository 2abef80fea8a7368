/*
 * Declares the rate pop-up contract: a check for showing it, recorders for positive, negative and
 * skipped outcomes, and starting the rate flow on an Activity.
 */
package it.jalbedex.app.domain.usecase.popup.rate

import android.app.Activity

interface RatePopUpRepository {
    suspend fun needRatePopUp(): Boolean
    suspend fun positiveRate()
    suspend fun negativeRate()
    suspend fun skipRate()
    suspend fun startRateFlow(activity: Activity)
}
