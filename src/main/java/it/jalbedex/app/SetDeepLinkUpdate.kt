/*
 * Copies the given state, replacing only uiEvent with one built from the held deep link.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.deeplink.DeepLink

class SetDeepLinkUpdate(
    private val deepLink: DeepLink
) {
    operator fun invoke(
        state: JalbeDexState
    ): JalbeDexState = state.copy(
        uiEvent = deepLink.toUIEvent()
    )
}
