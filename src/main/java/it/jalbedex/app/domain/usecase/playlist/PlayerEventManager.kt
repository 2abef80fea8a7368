/*
 * Broadcasts player actions app-wide through one singleton shared flow. Callers report a finished
 * track through updatePlayerAudio, which wraps the action in a UIEvent and emits it. Collectors
 * read the read-only actions view.
 */
package it.jalbedex.app.domain.usecase.playlist

import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.Media
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class PlayerEventManager @Inject constructor() {

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent action, and
     * each new emit replaces it.
     */
    private val actionsMutableSharedFlow = MutableSharedFlow<UIEvent<PlayerMediaAction>>(replay = 1)

    val actions: SharedFlow<UIEvent<PlayerMediaAction>> = actionsMutableSharedFlow.asSharedFlow()

    /**
     * Because nextMedia defaults to null, callers can report an ended track that has no successor.
     */
    suspend fun updatePlayerAudio(currentMedia: Media, nextMedia: Media? = null) {
        actionsMutableSharedFlow.emit(PlayerMediaAction.AudioEnded(currentMedia, nextMedia).toUIEvent())
    }
}
