/*
 * Captures every argument of one DiscoverList call as a Function2 taking a Composer and an Int,
 * the shape Compose uses to rerun a composable when its scope is invalidated. When invoke is
 * called, the stored state, callbacks and bitmasks go back into DiscoverList unchanged, so the
 * rerun draws from the same inputs. The callbacks are held with Any? parameters, so this class
 * itself does no type checks.
 */
package it.jalbedex.app.discover.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import it.jalbedex.app.discover.data.DiscoverState

// Restarts DiscoverList with the arguments it was last composed with.
internal class DiscoverListLambda3(
    private val state: DiscoverState,
    private val onScrollPositionChange: (Any?, Any?) -> Unit,
    private val onHorizontalListClicked: (Any?, Any?) -> Unit,
    private val onAbstractClicked: (Any?) -> Unit,
    private val onRetryClicked: (Any?) -> Unit,
    private val onCategoryRetryClicked: (Any?) -> Unit,
    private val onPromotedClicked: (Any?) -> Unit,
    private val onSearchClicked: () -> Unit,
    private val onFreeBookClicked: (Any?) -> Unit,
    private val onBannerClicked: (Any?) -> Unit,
    private val onSaveClicked: (Any?) -> Unit,
    private val onRemoveSnackBar: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val onCategoryFeedback: (Any?) -> Unit,
    private val onDotsClicked: (Any?, Any?) -> Unit,
    private val onTypeListSaved: (Any?) -> Unit,
    private val onSectionClicked: (Any?, Any?) -> Unit,
    private val onLinkClicked: (Any?) -> Unit,
    private val onShareClicked: (Any?) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * recomposeFlags is not read; the changed and defaults masks captured with the original call
     * are what the rerun gets, so it keeps the same parameter information.
     */
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        // changed or 1 sets bit 0, the force flag Compose reads on a restart, and
        // updateChangedFlags then adjusts the per-parameter bits for the restarted call; defaults
        // passes as is, so parameters that took defaults still do.
        DiscoverList(
            state,
            onScrollPositionChange,
            onHorizontalListClicked,
            onAbstractClicked,
            onRetryClicked,
            onCategoryRetryClicked,
            onPromotedClicked,
            onSearchClicked,
            onFreeBookClicked,
            onBannerClicked,
            onSaveClicked,
            onRemoveSnackBar,
            onRefresh,
            onLoadMore,
            onCategoryFeedback,
            onDotsClicked,
            onTypeListSaved,
            onSectionClicked,
            onLinkClicked,
            onShareClicked,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
