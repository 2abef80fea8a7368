/*
 * Holds one purchase record, where only orderId may be null.
 */
package it.jalbedex.app.entity.subscription

data class SubscriptionPurchase(
    val orderId: String?,
    val skus:List<String>,
    val purchaseToken: String,
    val packageName: String,
    val obfuscatedAccountId:String
)
