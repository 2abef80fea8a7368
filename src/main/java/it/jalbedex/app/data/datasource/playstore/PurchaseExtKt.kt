package it.jalbedex.app.data.datasource.playstore

import com.android.billingclient.api.Purchase

import it.jalbedex.app.entity.subscription.SubscriptionPurchase

/**
 * A purchase without account identifiers gets an empty obfuscatedAccountId, never null.
 */
fun Purchase.toSubscriptionPurchase() = SubscriptionPurchase(
    orderId = orderId,
    skus = products,
    purchaseToken = purchaseToken,
    packageName = packageName,
    obfuscatedAccountId = accountIdentifiers?.obfuscatedAccountId ?: "",
)
