package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.common.R

private class AbstractItemBuyButton(
    private val onBookClicked: () -> Unit,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        // The label comes from the common module's R, which is the one imported here, not core's.
        BookButton(
            text = stringResource(R.string.COMMON_detail_buy_full_book_button),
            onClick = onBookClicked
        )
    }
}
