/*
 * Holds subscription management data wrapped in LazyData, which defaults to LazyData.Empty.
 */
package it.jalbedex.app.subscriptionmanagement.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

data class SubscriptionManagementState(
    val data: LazyData<SubscriptionManagementData> = LazyData.Empty,
) {
    companion object {
        /**
         * The mock state wraps the mock data into LazyData with toData.
         */
        fun mock() = SubscriptionManagementState(SubscriptionManagementData.mock().toData())
    }
}
