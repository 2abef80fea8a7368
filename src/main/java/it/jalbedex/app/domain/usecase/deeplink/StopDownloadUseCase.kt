/*
 * Stops a media download for the user's current content language. It first reads that language,
 * then asks the download repository to stop the given media under it.
 */
package it.jalbedex.app.domain.usecase.deeplink

import it.jalbedex.app.domain.usecase.download.DownloadRepository
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.media.MediaId

import javax.inject.Inject

class StopDownloadUseCase @Inject constructor(
    private val repository: DownloadRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(
        mediaId: MediaId,
    ) {
        // The language is read on every call, so the stop always targets the language currently
        // set.
        val language = getContentLanguageUseCase()
        repository.stop(
            mediaId = mediaId,
            contentLanguage = language,
        )
    }
}
