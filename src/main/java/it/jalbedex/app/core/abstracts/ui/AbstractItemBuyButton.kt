/*
 * Draws one full-width purchase button that sends its clicks to onBookClicked.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.AbstractItemBuyButton(
    onBookClicked: () -> Unit,
) {
    // Takes the same callback type and 20.dp inset as the audio button. Unlike that button, the
    // label is fixed and comes from the common module's R.
    JalbeDexButton(
        text = stringResource(R.string.COMMON_detail_buy_full_book_button),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        onClick = onBookClicked
    )
}
