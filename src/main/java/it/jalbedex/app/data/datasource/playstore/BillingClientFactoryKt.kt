/*
 * Builds a BillingClient that accepts pending one-time purchases, reconnects its service
 * automatically and reports purchase updates to the given listener, then suspends until the first
 * setup result arrives. An OK response resumes the caller with the client; any other response code
 * resumes it with JalbeDexException.Unknown.
 */
package it.jalbedex.app.data.datasource.playstore

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener

import it.jalbedex.app.entity.datatype.JalbeDexException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun createBilling(context: Context, listener: PurchasesUpdatedListener): BillingClient =
    suspendCoroutine { cont ->
        var isResume = false
        val billing = BillingClient.newBuilder(context)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .enableAutoServiceReconnection()
            .setListener(listener)
            .build()
        billing.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // With auto reconnection, onBillingSetupFinished can be called again later; the
                // flag lets only the first call resume the continuation, because resuming it a
                // second time would throw IllegalStateException.
                if (isResume.not()){
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        cont.resume(billing)
                    } else {
                        cont.resumeWithException(JalbeDexException.Unknown())
                    }
                    isResume = true
                }
            }

            override fun onBillingServiceDisconnected() {
            }

        })
    }
