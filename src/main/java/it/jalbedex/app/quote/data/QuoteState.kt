/*
 * Holds quote data and flags in one data class whose defaults describe the starting state; mock
 * supplies only a sample quote.
 */
package it.jalbedex.app.quote.data

import android.net.Uri
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.entity.quote.QuoteDefault

data class QuoteState(
    val quote: Quote? = null,
    val default: QuoteDefault? = null,
    val isPlaying: Boolean = true,
    val maxSeconds : Int = 10,
    var sharing: Boolean = false,
    var uri: Uri? = null,
    var feedbackUpdated : Boolean = false
){

    companion object {
        /**
         * Every other field keeps its default, so default stays null and isPlaying true.
         */
        fun mock(): QuoteState {
            return QuoteState(quote = Quote.mock())
        }
    }
}
