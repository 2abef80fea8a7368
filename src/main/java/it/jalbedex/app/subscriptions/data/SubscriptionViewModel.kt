package it.jalbedex.app.subscriptions.data

/**
 * Preference key read by checkoutClosedFlow; renaming it loses flags already saved.
 */
const val IS_FREEMIUM_GIFT_VIEWED = "IS_FREEMIUM_GIFT_VIEWED"
