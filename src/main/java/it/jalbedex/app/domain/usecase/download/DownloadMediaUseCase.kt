/*
 * Use case that takes a media item when invoked; its body performs no work.
 */
package it.jalbedex.app.domain.usecase.download

import it.jalbedex.app.entity.media.Media

import javax.inject.Inject

class DownloadMediaUseCase @Inject constructor() {

    suspend operator fun invoke(
        media: Media,
    ) {
    }
}
