/*
 * Implements SetBookAudioProgressUseCase by ignoring the extraId and the Long seconds, storing
 * nothing.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.book.SetBookAudioProgressUseCase

class FakeSetBookAudioProgressUseCase : SetBookAudioProgressUseCase {
    override suspend fun invoke(
        extraId: String,
        seconds: Long
    ) {
        // no-op
    }
}
