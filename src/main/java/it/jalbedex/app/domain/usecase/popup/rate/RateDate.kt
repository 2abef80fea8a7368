/*
 * Plain value class that pairs a date string with an integer version number.
 */
package it.jalbedex.app.domain.usecase.popup.rate

data class RateDate(
    val date: String,
    val version: Int
)
