/*
 * One-off event type whose single case carries the JalbeDexException from a failed email-marketing
 * save.
 */
package it.jalbedex.app.preferences.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class PreferencesEvent {

    data class SaveEmailMarketingError(
        val error: JalbeDexException
    ) : PreferencesEvent()
}
