/*
 * Wraps the CardQuote composable in a classic Android view, so the quote card can sit in a view
 * hierarchy. Content draws it inside JalbeDexTheme.
 */
package it.jalbedex.app.common.compose.quote

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import it.jalbedex.app.common.theme.JalbeDexTheme

class CardView @JvmOverloads constructor(
    context: Context,
    private val quote: String? = null,
    private val author: String? = null,
    private val cardInDiscovery: Boolean? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    @Composable
    override fun Content() {
        JalbeDexTheme(false) {
            // A null cardInDiscovery counts as false, so reduceHeight is set only when true is
            // passed in.
            CardQuote(quote, author, false, reduceHeight = cardInDiscovery ?: false)
        }
    }
}
