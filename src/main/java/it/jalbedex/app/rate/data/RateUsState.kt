/*
 * Screen state holding the selected rating, which starts at zero.
 */
package it.jalbedex.app.rate.data

data class RateUsState(val rate: Int = 0)
