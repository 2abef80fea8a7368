/*
 * Implements SetAbstractAudioProgressUseCase by dropping the AbstractDetail and the seconds it
 * receives; no progress is recorded anywhere.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.abstracts.progress.SetAbstractAudioProgressUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail

class FakeSetAbstractAudioProgressUseCase : SetAbstractAudioProgressUseCase {
    override suspend fun invoke(detail: AbstractDetail, seconds: Int) {
        // no-op
    }
}
