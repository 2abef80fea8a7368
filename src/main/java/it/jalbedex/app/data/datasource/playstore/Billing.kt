/*
 * Contract for obtaining a connected BillingClient and for releasing it, both as suspending calls.
 */
package it.jalbedex.app.data.datasource.playstore

import com.android.billingclient.api.BillingClient

interface Billing {
    suspend fun connect(): BillingClient
    suspend fun disconnect()
}
