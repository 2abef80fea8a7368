/*
 * Holds every argument of the playlists composable, plus its change and default flags, as one
 * object that can be called with a Composer to run restartPlaylists again.
 */
package it.jalbedex.app.playlist.ui

import androidx.compose.runtime.Composer

import it.jalbedex.app.player.controller.PlayerState
import it.jalbedex.app.playlist.data.PlaylistState
import it.jalbedex.app.playlist.data.PlaylistViewModel

/** Passes the captured arguments and change flags on to restartPlaylists with the given composer. */
class PlaylistsRestartLambda(
    val playlistState: PlaylistState,
    val viewModel: PlaylistViewModel,
    val playerState: PlayerState,
    val action: Function0<*>,
    val callback: Function1<*, *>,
    val secondCallback: Function1<*, *>,
    val content: Function3<*, *, *, *>,
    val secondContent: Function3<*, *, *, *>,
    val secondAction: Function0<*>,
    val thirdCallback: Function1<*, *>,
    val slot: Function2<*, *, *>,
    val secondSlot: Function2<*, *, *>,
    val thirdAction: Function0<*>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The stored changed, changed1 and defaults go through unchanged, and the changedFlags given
     * to this call is passed separately after composer, so the two sets of flags stay distinct.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Unit =
        restartPlaylists(
            playlistState, viewModel, playerState, action, callback, secondCallback,
            content, secondContent, secondAction, thirdCallback, slot, secondSlot,
            thirdAction, changed, changed1, defaults, composer, changedFlags
        )
}
