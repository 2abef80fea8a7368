/*
 * Fetches one downloaded abstract by id in whatever content language is current at call time; the
 * id and that language go together to the download repository.
 */
package it.jalbedex.app.domain.usecase.download.abstracts

import it.jalbedex.app.domain.usecase.download.DownloadRepository
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.media.MediaId

import javax.inject.Inject

class GetDownloadedAbstractUseCase @Inject constructor(
    private val repository: DownloadRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(mediaId: MediaId.Abstract): AbstractDetail? {
        val language = getContentLanguageUseCase.invoke()
        // A null from the repository is returned to the caller as is.
        return repository.getAbstract(mediaId, language)
    }
}
