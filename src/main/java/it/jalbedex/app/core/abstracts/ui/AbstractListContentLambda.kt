/*
 * Holds the data, state, padding and callbacks needed to fill the abstract detail list, and
 * exposes them as a function that takes a LazyListScope. Each call hands the stored values plus
 * that scope to abstractListContent. Unlike AbstractContentLambda, it holds no masks or composer,
 * and its callbacks leave out download, author, item, refresh and back handlers.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import it.jalbedex.app.core.abstracts.data.AbstractData
import it.jalbedex.app.core.abstracts.data.AbstractState
import it.jalbedex.app.entity.horizontal.HorizontalList

// Builds the items of the abstract detail list with the captured arguments.
private class AbstractListContentLambda(
    private val abstractData: AbstractData,
    private val state: AbstractState,
    private val openShort: (Int) -> Unit,
    private val paddingValues: PaddingValues,
    private val onBookClicked: () -> Unit,
    private val onToggleInfo: () -> Unit,
    private val onPlayClicked: () -> Unit,
    private val onReadClicked: () -> Unit,
    private val onShareClicked: () -> Unit,
    private val onFavoriteClicked: () -> Unit,
    private val onHorizontalListClicked: (HorizontalList) -> Unit,
    private val onRetryClicked: () -> Unit,
    private val onSeeAllClicked: (HorizontalList) -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * The list supplies the scope on each call; all other arguments are fixed when the object is
     * built.
     */
    override fun invoke(scope: LazyListScope) {
        // The scope goes last. The order must match abstractListContent's parameters, since
        // several callbacks share a type and a swap would still compile.
        abstractListContent(
            abstractData,
            state,
            openShort,
            paddingValues,
            onBookClicked,
            onToggleInfo,
            onPlayClicked,
            onReadClicked,
            onShareClicked,
            onFavoriteClicked,
            onHorizontalListClicked,
            onRetryClicked,
            onSeeAllClicked,
            scope,
        )
    }
}
