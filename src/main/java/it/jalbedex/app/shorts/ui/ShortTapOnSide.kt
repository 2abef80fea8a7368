/*
 * Installs the side-tap gesture for the shorts pager by running Utils.tapOnSide with the given
 * coroutine scope, the state's pager state and the end-of-shorts callback.
 */
package it.jalbedex.app.shorts.ui

import androidx.compose.ui.input.pointer.PointerInputScope
import it.jalbedex.app.common.compose.shorts.utils.Utils
import it.jalbedex.app.shorts.data.ShortData
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.handleTapOnSide(
    coroutineScope: CoroutineScope,
    state: ShortData,
    openEndShort: () -> Unit,
) {
    with(Utils) { tapOnSide(
        coroutineScope,
        state.pagerState,
        openEndShort
    ) }
}
