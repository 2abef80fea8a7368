package it.jalbedex.app.data.datasource.playstore

import com.android.billingclient.api.Purchase

import it.jalbedex.app.entity.subscription.SubscriptionPurchase

/**
 * A purchase without account identifiers gets an empty jalbeDexUserId, never null.
 */
fun Purchase.toSubscriptionPurchase() = SubscriptionPurchase(
    orderId = orderId,
    sku = products,
    token = purchaseToken,
    packageName = packageName,
    jalbeDexUserId = accountIdentifiers?.obfuscatedAccountId ?: "",
)
