/*
 * Freemium gift screen state, whose offer starts as LazyData.Empty; mock fills it with
 * FreemiumOffer.mock() converted by toData.
 */
package it.jalbedex.app.freemium.data

import it.jalbedex.app.entity.cms.freemium.FreemiumOffer
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

data class FreemiumGiftState(
    val freemiumOffer: LazyData<FreemiumOffer> = LazyData.Empty
) {
    companion object {
        fun mock(): FreemiumGiftState =
            FreemiumGiftState(FreemiumOffer.mock().toData())
    }
}
