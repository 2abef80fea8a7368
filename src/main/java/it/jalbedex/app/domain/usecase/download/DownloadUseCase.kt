/*
 * Starts downloading a media item for the user's current content language. It resolves the
 * language first, then hands the media and the language to the download repository.
 */
package it.jalbedex.app.domain.usecase.download

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.media.Media

import javax.inject.Inject

class DownloadUseCase @Inject constructor(
    private val repository: DownloadRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(
        media: Media
    ) {
        val language = getContentLanguageUseCase()
        repository.download(
            media = media,
            contentLanguage = language
        )
    }
}
