/*
 * Reacts to each media value the flow emits, acting only when its id or firstCompleted flag
 * differs from the last known media. It stores the new media in state. When that media has just
 * become completed, carries an xpXBook value and matches model.mediaArg, it also runs
 * MediaPlayedBlock.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.currentProgress
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentMediaPlayedCollector(
    private val model: MediaReadViewModel,
) : FlowCollector<Media?> {


    override suspend fun emit(current: Media?) {
        val isChangeStart = model.state.lastCurrent.currentOrPrevious()?.currentProgress?.firstCompleted !=
            current?.currentProgress?.firstCompleted
        val isChangeId = model.state.lastCurrent.currentOrPrevious()?.id != current?.id

        if (isChangeStart || isChangeId) {

            // Maps firstCompleted to true or null, so false and missing are treated alike.
            val isCompleted = current?.currentProgress?.firstCompleted
                ?.let { if(it) true else null }

            // True only when the new media is completed and the previous one was not yet
            val isLastFirstXp = if (isCompleted == true) {
                model.state.lastCurrent.currentOrPrevious()?.currentProgress?.firstCompleted
                    ?.let { if(!it) true else null }
            } else {
                null
            }
            val xpXBook = current?.currentProgress?.xpXBook

            // A null media leaves the state unchanged.
            model.emit { state -> current?.let { state.withCurrentMedia(it) } ?: state }

            // Example: previous firstCompleted false, new true, xpXBook 50, matching id: the block
            // runs. A previous value of null makes isLastFirstXp null and skips it.
            if (isLastFirstXp == true && xpXBook != null && current != null && model.mediaArg.toMediaId().id == current.id) {
                // coroutineScope waits for its children, so emit returns only after the block's
                // async loads finish.
                coroutineScope {
                    MediaPlayedBlock(
                        model = model,
                        media = current,
                        xpXBook = xpXBook,
                    ).invoke(this)
                }
            }
        }
    }
}
