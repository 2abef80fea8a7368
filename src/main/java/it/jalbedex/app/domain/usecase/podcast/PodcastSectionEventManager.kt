/*
 * Singleton broadcaster for section follow changes. updatePodcastSectionFollow turns a podcast id
 * into a PodcastSectionFollow action wrapped in a UIEvent and emits it to every collector of
 * actions.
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
class PodcastSectionEventManager @Inject constructor() {
    /**
     * Keeps one replayed value, so a subscriber that joins after an emit still receives the last
     * section event.
     */
    private val actionsMutableSharedFlow: MutableSharedFlow<UIEvent<PodcastDetailAction>> =
        MutableSharedFlow(replay = 1)
    /**
     * Exposed as a read-only SharedFlow, so emitting goes only through the update method.
     */
    val actions: SharedFlow<UIEvent<PodcastDetailAction>> = actionsMutableSharedFlow.asSharedFlow()

    suspend fun updatePodcastSectionFollow(podcastId: String) {
        actionsMutableSharedFlow.emit(
            PodcastDetailAction.PodcastSectionFollow(podcastDetail = podcastId).toUIEvent(),
        )
    }
}
