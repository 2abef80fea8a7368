/*
 * Pairs the string resource IDs of a quote's text and its author.
 */
package it.jalbedex.app.entity.quote

import androidx.annotation.StringRes

data class QuoteDefault(@StringRes val text: Int, @StringRes val author: Int)
