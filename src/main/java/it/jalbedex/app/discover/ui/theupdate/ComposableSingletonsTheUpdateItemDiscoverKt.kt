/*
 * Defines two fixed composable lambdas that render TheUpdateItemDiscover from TheUpdate.mock()
 * with click handlers that do nothing. The two differ only in the item type and in visibility.
 */
package it.jalbedex.app.discover.ui.theupdate

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateType

object ComposableSingletonsTheUpdateItemDiscoverKt {
    /**
     * Uses the mock unchanged and marks the item visible.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        val `data`: TheUpdate = TheUpdate.mock()
        TheUpdateItemDiscover(
            update = `data`,
            onItemClicked = {},
            itemVisible = true,
            onDotsTheUpdateClicked = {}
        )
    }

    /**
     * Forces the type to Regular and passes itemVisible false, so this lambda shows a hidden
     * Regular item.
     */
    internal var `lambda-2`: @Composable () -> Unit = {
        val `data`: TheUpdate = TheUpdate.mock().copy(type = TheUpdateType.Regular)
        TheUpdateItemDiscover(
            update = `data`,
            onItemClicked = {},
            itemVisible = false,
            onDotsTheUpdateClicked = {}
        )
    }
}
