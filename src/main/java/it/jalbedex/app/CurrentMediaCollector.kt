/*
 * Reacts to each emitted media value by comparing it with the media last recorded in the view
 * model state. Only when the media id or its firstCompleted flag differs does it push a new state.
 * If the new media is marked first completed and has an xpXBook value, it then loads the skills
 * block in a child coroutine scope.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.currentProgress
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CurrentMediaCollector(
    private val model: JalbeDexViewModel
) : FlowCollector<Media?> {

    override suspend fun emit(value: Media?) {
        val beforeMedia = model.state.lastCurrent.currentOrPrevious()
        val beforeProgress = beforeMedia?.currentProgress
        val beforeFirstCompleted = beforeProgress?.firstCompleted
        val afterProgress = value?.currentProgress
        val afterFirstCompleted = afterProgress?.firstCompleted
        val isChangedCurrentMedia = beforeFirstCompleted != afterFirstCompleted
            || beforeMedia?.id != value?.id

        if (isChangedCurrentMedia) {
            // A null value stores LazyData.Empty and sets firstCompleted to false.
            model.emit { it.copy(lastCurrent = value?.toData() ?: LazyData.Empty, firstCompleted = afterFirstCompleted == true) }
            val xp = value?.currentProgress?.xpXBook
            if (afterFirstCompleted == true && value != null && xp != null) {
                coroutineScope {
                    loadSkillsBlock(model, value, xp)
                }
            }
        }
    }
}
