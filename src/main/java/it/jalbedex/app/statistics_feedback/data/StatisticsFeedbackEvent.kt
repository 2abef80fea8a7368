package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Sealed like the actions; SaveError is its only case and carries the failure as a
 * JalbeDexException.
 */
sealed class StatisticsFeedbackEvent {
    data class SaveError(val error: JalbeDexException) : StatisticsFeedbackEvent()
}
