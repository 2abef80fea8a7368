/*
 * Reducer that marks the Play Store offer as available by storing true as data.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.entity.datatype.toData

internal val playStoreOfferAvailable: suspend MainState.() -> MainState = {
    copy(hasOfferPlayStore = true.toData())
}
