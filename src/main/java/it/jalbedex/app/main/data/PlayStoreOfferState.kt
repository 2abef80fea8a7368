/*
 * Builds a reducer that stores the given offer flag, wrapped as data, in the state.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.entity.datatype.toData

internal fun playStoreOfferState(hasOfferPlayStore: Boolean): suspend MainState.() -> MainState = {
    copy(hasOfferPlayStore = hasOfferPlayStore.toData())
}
