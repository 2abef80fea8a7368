/*
 * Turns a JalbeDexException into user-facing text by looking up one string resource for its
 * subtype. Both public getErrorMessage overloads delegate to the same private mapping, so a
 * message change made there reaches Compose callers and Context callers alike. The Composable
 * overload can only run during composition, while the Context overload serves code outside
 * Compose.
 */
package it.jalbedex.app.common.compose.error

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.common.R
import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Must be called from a composable, because stringResource reads the resources of the current
 * composition rather than taking a Context argument.
 */
@Composable
fun getErrorMessage(jalbeDexException: JalbeDexException): String {
    // The resource id comes from getErrorRes, so a subtype's text here is always the same one the
    // Context overload returns for it.
    return stringResource(getErrorRes(jalbeDexException))
}

/**
 * Use this overload where no composition is running but a Context is at hand; the string is
 * resolved once at call time and is not refreshed afterwards.
 */
fun getErrorMessage(context: Context, jalbeDexException: JalbeDexException): String {
    // getString resolves against the resources and locale of the Context passed in, so the result
    // depends on which Context the caller supplies.
    return context.getString(getErrorRes(jalbeDexException))
}

/**
 * This is a when expression with no else branch, so each JalbeDexException subtype must be
 * listed. A new subtype will not compile until it is mapped here. Many types share
 * COMMON_error_generic, and NetworkErrorHTTP gets the generic text rather than the
 * network-connection one.
 */
@StringRes
private fun getErrorRes(jalbeDexException: JalbeDexException) =
    when (jalbeDexException) {
        is JalbeDexException.Unknown -> R.string.COMMON_error_generic
        is JalbeDexException.NetworkErrorTimeOut -> R.string.COMMON_error_network_connection
        is JalbeDexException.NetworkErrorUnknownHost -> R.string.COMMON_error_network_connection
        is JalbeDexException.ValidationException -> R.string.COMMON_error_generic
        is JalbeDexException.UserDataMissing -> R.string.COMMON_error_generic
        is JalbeDexException.AuthCancelled -> R.string.COMMON_error_generic
        is JalbeDexException.AuthCredentialError -> R.string.COMMON_error_credentials
        is JalbeDexException.AuthAccountMergeError -> R.string.COMMON_error_account_merge
        is JalbeDexException.NetworkErrorHTTP -> R.string.COMMON_error_generic
        is JalbeDexException.AuthTooManyRequest -> R.string.COMMON_error_too_many_failed_login
        is JalbeDexException.AuthEmailDenied -> R.string.COMMON_auth_email_denied
        is JalbeDexException.PremiumContentError -> R.string.COMMON_error_generic
        is JalbeDexException.ActiveSubscription -> R.string.COMMON_delete_account_alert_subscription
        is JalbeDexException.EmptyRecommendedBooksError -> R.string.COMMON_error_empty_recommended_books
        is JalbeDexException.ReferredAlreadyAssigned -> R.string.COMMON_error_referred_already_assigned
        is JalbeDexException.ReferredAlreadySubscribed -> R.string.COMMON_error_referred_already_subscribed
        is JalbeDexException.ReferredReferrerIdentical -> R.string.COMMON_error_referred_referrer_identical
        is JalbeDexException.InvalidReferrer -> R.string.COMMON_error_invalid_referrer
        is JalbeDexException.PurchaseFeatureNotSupported -> R.string.COMMON_error_generic
        is JalbeDexException.PurchaseServiceDisconnected -> R.string.COMMON_error_generic
        is JalbeDexException.PurchaseUserCanceled -> R.string.COMMON_error_generic
        is JalbeDexException.PurchaseServiceUnavailable -> R.string.COMMON_error_generic
        is JalbeDexException.PurchaseBillingUnavailable -> R.string.COMMON_error_generic
        is JalbeDexException.PurchaseItemUnavailable -> R.string.COMMON_error_generic
        is JalbeDexException.PurchaseDeveloperError -> R.string.COMMON_error_generic
        is JalbeDexException.PurchaseFatal -> R.string.COMMON_error_generic
        is JalbeDexException.PurchaseAlreadyOwned -> R.string.COMMON_error_generic
        is JalbeDexException.PurchaseNotOwned -> R.string.COMMON_error_generic
        is JalbeDexException.SubscriptionOwnedByDifferentUser -> R.string.COMMON_error_generic
    }
