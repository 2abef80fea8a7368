/*
 * Implements GetMediaUseCase by ignoring the MediaId and always wrapping AbstractDetail.mock() in
 * Media.AbstractMedia, so every lookup yields abstract media.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId

class FakeGetMediaUseCase : GetMediaUseCase {
    override suspend fun invoke(mediaId: MediaId): Media {
        return Media.AbstractMedia(AbstractDetail.mock())
    }
}
