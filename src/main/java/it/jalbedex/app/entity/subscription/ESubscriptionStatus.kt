/*
 * Two states of a subscription: renewing or not renewing.
 */
package it.jalbedex.app.entity.subscription

enum class ESubscriptionStatus {
    RENEWING,
    NOT_RENEWING
}
