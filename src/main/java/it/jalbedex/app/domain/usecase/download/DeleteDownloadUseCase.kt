/*
 * Deletes a downloaded media item for the user's current content language. It reads the language
 * first, then passes it with the media id to the download repository.
 */
package it.jalbedex.app.domain.usecase.download

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.media.MediaId

import javax.inject.Inject

class DeleteDownloadUseCase @Inject constructor(
    private val repository: DownloadRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) {
    suspend operator fun invoke(
        mediaId: MediaId,
    ) {
        // The language is part of what the repository is asked to delete, so it must be resolved
        // before that call.
        val language = getContentLanguageUseCase()
        repository.delete(
            mediaId = mediaId,
            contentLanguage = language,
        )
    }
}
