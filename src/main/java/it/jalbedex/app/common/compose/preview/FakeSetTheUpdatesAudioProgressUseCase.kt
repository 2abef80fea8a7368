/*
 * Implements SetTheUpdatesAudioProgressUseCase by ignoring theUpdateId and seconds and returning
 * CurrentProgress.mock(), whatever progress was passed.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.theupdate.SetTheUpdatesAudioProgressUseCase
import it.jalbedex.app.entity.progress.CurrentProgress

internal class FakeSetTheUpdatesAudioProgressUseCase : SetTheUpdatesAudioProgressUseCase {
    override suspend fun invoke(
        theUpdateId: String,
        seconds: Int
    ): CurrentProgress = CurrentProgress.mock()
}
