/*
 * Lists the sources a subscription plan can come from, including an UNKNOWN value.
 */
package it.jalbedex.app.entity.subscription

enum class EPlanProvider {
    MANUAL,
    CHARGEBEE,
    APP_STORE,
    PLAY_STORE,
    SLASHERS,
    REFERRAL,
    UNKNOWN
}
