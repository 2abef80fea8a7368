/*
 * Packs every argument of abstractContent, including the two bit masks mask and mask2, into one
 * object that can be called as a (Composer?, Int) function. Each call passes the stored values
 * through unchanged and appends the composer and changed flag it receives. As a result, the same
 * screen is drawn again from identical inputs.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.runtime.Composer
import it.jalbedex.app.core.abstracts.data.AbstractState
import it.jalbedex.app.entity.horizontal.HorizontalList

// Re-invokes the abstract screen content with the captured arguments when it is recomposed.
private class AbstractContentLambda(
    private val state: AbstractState,
    private val onBookClicked: () -> Unit,
    private val onToggleInfo: () -> Unit,
    private val openShort: (Int) -> Unit,
    private val onPlayClicked: () -> Unit,
    private val onReadClicked: () -> Unit,
    private val onShareClicked: () -> Unit,
    private val onFavoriteClicked: () -> Unit,
    private val onDownloadClicked: () -> Unit,
    private val onAuthorClicked: () -> Unit,
    private val onItemClicked: (HorizontalList, Int) -> Unit,
    private val onRetryClicked: () -> Unit,
    private val onRefreshClicked: () -> Unit,
    private val onBackClicked: () -> Unit,
    private val onHorizontalListClicked: (HorizontalList) -> Unit,
    private val onSeeAllClicked: (HorizontalList) -> Unit,
    private val mask: Int,
    private val mask2: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The composer and changed values arrive fresh with each call. Every other argument is fixed
     * when the object is built.
     */
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // The argument order must match abstractContent's parameter list exactly, because many
        // callbacks share the type () -> Unit and a swap would still compile but wire up the wrong
        // action.
        abstractContent(
            state,
            onBookClicked,
            onToggleInfo,
            openShort,
            onPlayClicked,
            onReadClicked,
            onShareClicked,
            onFavoriteClicked,
            onDownloadClicked,
            onAuthorClicked,
            onItemClicked,
            onRetryClicked,
            onRefreshClicked,
            onBackClicked,
            onHorizontalListClicked,
            onSeeAllClicked,
            mask,
            mask2,
            composer,
            changed,
        )
    }
}
