/*
 * Shows the edition details in an expandable section whose open state lives in AbstractState.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.core.R
import it.jalbedex.app.core.abstracts.data.AbstractData
import it.jalbedex.app.core.abstracts.data.AbstractState

@Composable
fun LazyItemScope.AbstractItemInfo(
    state: AbstractState,
    abstractData: AbstractData,
    onToggleInfo: () -> Unit,
) {
    // Expansion is not kept locally. state.info decides it, and onToggleInfo asks the state's
    // owner to flip it, so the section stays as it is until new state arrives.
    AbstractExpandableInfo(
        title = stringResource(R.string.COMMON_edition),
        expanded = state.info,
        abstract = abstractData.abstract,
        onClick = onToggleInfo,
    )
}
