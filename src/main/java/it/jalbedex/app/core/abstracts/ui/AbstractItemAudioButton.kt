package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.entity.abstracts.Extra

private class AbstractItemAudioButton(
    private val extraFullAudio: Extra,
    private val onBookClicked: () -> Unit,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        BookButton(
            text = if(extraFullAudio.detailsValue != null) {
                // A non-null detailsValue selects core's DETAIL_book_button label, otherwise the
                // common full-audio label. Both R classes are fully qualified because neither is
                // imported.
                stringResource(it.jalbedex.app.core.R.string.DETAIL_book_button)
            } else {
                stringResource(it.jalbedex.app.common.R.string.COMMON_detail_full_audio_book_button)
            },
            onClick = onBookClicked
        )
    }
}
