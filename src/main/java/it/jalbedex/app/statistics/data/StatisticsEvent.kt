/*
 * Sealed event type; its Error case wraps a JalbeDexException.
 */
package it.jalbedex.app.statistics.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class StatisticsEvent {
    data class Error(val error: JalbeDexException) : StatisticsEvent()
}
