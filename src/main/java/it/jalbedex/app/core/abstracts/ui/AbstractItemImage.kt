package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import it.jalbedex.app.core.abstracts.data.AbstractData

private class AbstractItemImage(
    private val abstractData: AbstractData,
    private val paddingValues: PaddingValues,
) : Function3<LazyItemScope, Composer?, Int, Unit> {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        // Only the top value of paddingValues is read. Bottom and horizontal padding have no
        // effect on the image.
        AbstractImage(
            abstractData = abstractData,
            topPadding = paddingValues.calculateTopPadding()
        )
    }
}
