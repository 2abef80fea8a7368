package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.core.R
import it.jalbedex.app.core.abstracts.data.AbstractData
import it.jalbedex.app.core.abstracts.data.AbstractState

private class AbstractItemInfo(
    private val state: AbstractState,
    private val abstractData: AbstractData,
    private val onToggleInfo: () -> Unit,
) : Function3<LazyItemScope, Composer?, Int, Unit> {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        // The edition label is read from core's string resources on each composition, so it
        // follows configuration changes such as locale.
        AbstractExpandableInfo(
            bookEdition = stringResource(R.string.COMMON_edition),
            bookInfo = state.info,
            abstract = abstractData.abstract,
            onToggleInfo = onToggleInfo,
        )
    }
}
