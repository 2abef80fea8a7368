/*
 * Translates a Play Billing result into the app's JalbeDexException, with one specific purchase
 * error for each handled response code.
 */
package it.jalbedex.app.data.error

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Only responseCode decides the result and the debug message is dropped. For example,
 * SERVICE_DISCONNECTED gives PurchaseServiceDisconnected, while any code without a branch,
 * including OK, falls through to Unknown.
 */
fun BillingResult.toJalbeDexException(): JalbeDexException = when (responseCode){
    BillingClient.BillingResponseCode.USER_CANCELED -> JalbeDexException.PurchaseUserCanceled()
    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> JalbeDexException.PurchaseServiceUnavailable()
    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> JalbeDexException.PurchaseBillingUnavailable()
    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> JalbeDexException.PurchaseItemUnavailable()
    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> JalbeDexException.PurchaseDeveloperError()
    BillingClient.BillingResponseCode.ERROR -> JalbeDexException.PurchaseFatal()
    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> JalbeDexException.PurchaseAlreadyOwned()
    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> JalbeDexException.PurchaseNotOwned()
    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> JalbeDexException.PurchaseFeatureNotSupported()
    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> JalbeDexException.PurchaseServiceDisconnected()
    else -> JalbeDexException.Unknown()
}
