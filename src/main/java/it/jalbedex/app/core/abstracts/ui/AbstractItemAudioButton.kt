/*
 * Draws a full-width button, inset 20.dp on each side, that calls onBookClicked; its label depends
 * on whether the extra carries details.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.entity.abstracts.Extra
import it.jalbedex.app.common.compose.button.JalbeDexButton
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.AbstractItemAudioButton(
    extraFullAudio: Extra,
    onBookClicked: () -> Unit,
) {
    JalbeDexButton(
        text = if(extraFullAudio.detailsValue != null) {
            // Used whenever detailsValue is non-null; the value itself is never read.
            stringResource(it.jalbedex.app.core.R.string.DETAIL_book_button)
        } else {
            // Fallback label for a null detailsValue, taken from the common module's resources
            // instead of core's.
            stringResource(it.jalbedex.app.common.R.string.COMMON_detail_full_audio_book_button)
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        onClick = onBookClicked
    )
}
