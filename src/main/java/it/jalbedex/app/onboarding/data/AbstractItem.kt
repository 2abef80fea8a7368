/*
 * Wraps an AbstractGuest with whether it is currently selected.
 */
package it.jalbedex.app.onboarding.data

import it.jalbedex.app.entity.abstracts.AbstractGuest

data class AbstractItem(
    val isSelected: Boolean,
    val abstract: AbstractGuest
) {
    companion object {
        /**
         * The mock always starts unselected around AbstractGuest.mock().
         */
        fun mock(): AbstractItem = AbstractItem(isSelected = false, abstract = AbstractGuest.mock())
    }
}
