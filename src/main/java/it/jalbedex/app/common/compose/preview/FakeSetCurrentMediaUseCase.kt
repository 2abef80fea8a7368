/*
 * Implements SetCurrentMediaUseCase by ignoring the media passed in, so no current media is set.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase
import it.jalbedex.app.entity.media.Media

class FakeSetCurrentMediaUseCase : SetCurrentMediaUseCase {
    override suspend fun invoke(media: Media) {
        // no-op
    }
}
