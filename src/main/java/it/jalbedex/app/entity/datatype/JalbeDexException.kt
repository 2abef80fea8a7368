/*
 * Gives every failure the app reports its own subclass, so code can tell errors apart by type.
 * Only NetworkErrorHTTP carries data and a message.
 */
package it.jalbedex.app.entity.datatype

/**
 * The one error type that screens show: ErrorMapper turns every throwable into one of these.
 */
sealed class JalbeDexException(message: String? = null) : Exception(message) {
    /**
     * Each of these has a null message, so they are told apart by type, not by message.
     */
    class Unknown : JalbeDexException()
    class NetworkErrorTimeOut : JalbeDexException()
    class NetworkErrorUnknownHost : JalbeDexException()
    class ValidationException : JalbeDexException()
    class UserDataMissing : JalbeDexException()
    class AuthCancelled : JalbeDexException()
    class AuthCredentialError : JalbeDexException()
    class AuthAccountMergeError : JalbeDexException()
    class AuthTooManyRequest : JalbeDexException()
    class AuthEmailDenied : JalbeDexException()

    /**
     * The message holds only code, request type and url: code 404 with type "GET" and a null url
     * gives "HTTP 404 GET null"; the token and the bodies stay in fields only.
     */
    class NetworkErrorHTTP(
        val code: Int,
        val url: String?,
        val requestType: String?,
        val requestJwt: String?,
        val requestJsonBody: String?,
        val errorJsonBody: String?,
    ) : JalbeDexException("HTTP $code $requestType $url")

    /**
     * Each case is a class, not an object, so every throw is a new instance with its own stack
     * trace; test errors with is, not equality.
     */
    class PremiumContentError : JalbeDexException()
    class ActiveSubscription : JalbeDexException()
    class EmptyRecommendedBooksError : JalbeDexException()
    class ReferredAlreadyAssigned : JalbeDexException()
    class ReferredAlreadySubscribed : JalbeDexException()
    class ReferredReferrerIdentical : JalbeDexException()
    class InvalidReferrer : JalbeDexException()
    class PurchaseFeatureNotSupported : JalbeDexException()
    class PurchaseServiceDisconnected : JalbeDexException()
    class PurchaseUserCanceled : JalbeDexException()
    class PurchaseServiceUnavailable : JalbeDexException()
    class PurchaseBillingUnavailable : JalbeDexException()
    class PurchaseItemUnavailable : JalbeDexException()
    class PurchaseDeveloperError : JalbeDexException()
    class PurchaseFatal : JalbeDexException()
    class PurchaseAlreadyOwned : JalbeDexException()
    class PurchaseNotOwned : JalbeDexException()
    class SubscriptionOwnedByDifferentUser : JalbeDexException()
}
