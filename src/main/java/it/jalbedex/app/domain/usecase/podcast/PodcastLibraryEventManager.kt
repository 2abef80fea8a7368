/*
 * Singleton broadcaster for library follow changes. Each call wraps the podcast id in a
 * PodcastLibraryFollow action and a UIEvent, then emits it on a shared flow that consumers read
 * through actions.
 */
package it.jalbedex.app.domain.usecase.podcast

import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class PodcastLibraryEventManager @Inject constructor() {
    /**
     * Replay of one means a collector arriving late receives only the most recent library follow
     * event.
     */
    private val actionsMutableSharedFlow: MutableSharedFlow<UIEvent<PodcastDetailAction>> =
        MutableSharedFlow(replay = 1)
    /**
     * Read-only view, so only updatePodcastLibraryFollow can emit.
     */
    val actions: SharedFlow<UIEvent<PodcastDetailAction>> = actionsMutableSharedFlow.asSharedFlow()

    suspend fun updatePodcastLibraryFollow(podcastId: String) {
        actionsMutableSharedFlow.emit(
            PodcastDetailAction.PodcastLibraryFollow(podcastDetail = podcastId).toUIEvent(),
        )
    }
}
