/*
 * Actions sent through FreemiumTimerManager; UpdateTimer carries a Long time.
 */
package it.jalbedex.app.domain.usecase.cms.freemium

sealed class FreemiumTimerAction {
    data class UpdateTimer(val time: Long): FreemiumTimerAction()
}
