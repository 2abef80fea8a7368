package com.talsano.surveys

import android.os.Handler
import androidx.core.os.HandlerCompat
import com.talsano.surveys.entities.survey.Survey

/**
 * Seconds-to-milliseconds factor, so 30 seconds becomes 30000 ms.
 */
private const val MILLIS_IN_SECOND = 1000L

/**
 * Picks the survey to show: the first one of the saved workspace, not shown before, that targets
 * the event, or the screen once the user has stayed on it for the survey's delay. show answers
 * whether the survey could be shown.
 */
class TargetingEngine(
    private val persistenceManager: PersistenceManager,
    private val handler: Handler,
    private val show: (Survey) -> Boolean,
) {
    private val unseenSurveys: List<Survey>
        get() = persistenceManager.getWorkspace()?.surveys.orEmpty().filter { !persistenceManager.isSurveySeen(it.id) }

    fun invokeEvent(eventName: String) {
        unseenSurveys.firstOrNull { eventName in it.events }?.let(show)
    }

    fun enterScreen(screenName: String) {
        for (survey in unseenSurveys) {
            val trigger = survey.screens.firstOrNull { it.screenName == screenName } ?: continue
            HandlerCompat.postDelayed(handler, { show(survey) }, screenName.intern(), trigger.delayInSeconds * MILLIS_IN_SECOND)
        }
    }

    /** Leaving the screen before the delay ends cancels its surveys. */
    fun exitScreen(screenName: String) {
        handler.removeCallbacksAndMessages(screenName.intern())
    }
}
