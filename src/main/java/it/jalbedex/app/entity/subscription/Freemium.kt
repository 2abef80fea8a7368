/*
 * Carries an optional from/to range as Long values plus a freemium flag, and two string key
 * constants.
 */
package it.jalbedex.app.entity.subscription

data class Freemium(
    val from: Long?,
    val to: Long?,
    val freemium: Boolean
) {
    companion object {
        const val FREEMIUM_BF_GIFT_VIEWED: String = "freemium_bf_gift_viewed"
        const val HIDE_CHECKOUT_AFTER_SIGNUP: String = "hide_checkout_after_signup"
    }
}
