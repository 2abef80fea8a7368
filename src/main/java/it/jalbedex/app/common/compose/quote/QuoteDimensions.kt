/*
 * Groups the spacings, quote font size and image scaling of one quote layout, so a whole set can
 * be swapped at once.
 */
package it.jalbedex.app.common.compose.quote

import androidx.compose.runtime.Immutable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Immutable
data class QuoteDimensions(
    val cardCloseSpace: Dp,
    val jalbeDexTextSpace: Dp,
    val authorTextSpace: Dp,
    val bottomSpace: Dp,
    val lastSpace: Dp,
    val buttonScrollSpace: Dp,
    val fontTextQuote: TextUnit,
    val contentScale: ContentScale
)
