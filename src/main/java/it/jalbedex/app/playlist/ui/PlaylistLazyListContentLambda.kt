/*
 * Keeps the arguments of the playlist list content as fields, so a LazyListScope content block can
 * be passed around as one object. The scope is supplied only when the list is built.
 */
package it.jalbedex.app.playlist.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import it.jalbedex.app.player.controller.PlayerState
import it.jalbedex.app.playlist.data.PlaylistState

import org.burnoutcrew.reorderable.ReorderableLazyListState

/** Passes the captured values and the given list scope on to playlistLazyListContent. */
class PlaylistLazyListContentLambda(
    val state: MutableState<*>,
    val playlistState: PlaylistState,
    val secondState: MutableState<*>,
    val action: Function0<*>,
    val reorderState: ReorderableLazyListState,
    val playerState: PlayerState,
    val callback: Function1<*, *>,
    val itemContent: Function3<*, *, *, *>,
    val thirdState: MutableState<*>,
    val secondCallback: Function1<*, *>
) : Function1<LazyListScope, Unit> {

    /**
     * Arguments keep constructor order, with scope last; state, secondState and thirdState share
     * one type, so only their position here keeps them apart.
     */
    override fun invoke(scope: LazyListScope): Unit =
        playlistLazyListContent(
            state, playlistState, secondState, action, reorderState, playerState,
            callback, itemContent, thirdState, secondCallback, scope
        )
}
