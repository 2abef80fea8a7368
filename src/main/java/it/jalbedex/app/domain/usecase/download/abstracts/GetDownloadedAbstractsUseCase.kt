/*
 * Lists the downloaded abstracts for the current content language by passing that language to the
 * download repository.
 */
package it.jalbedex.app.domain.usecase.download.abstracts

import it.jalbedex.app.domain.usecase.download.DownloadRepository
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail

import javax.inject.Inject

class GetDownloadedAbstractsUseCase @Inject constructor(
    private val repository: DownloadRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(): List<AbstractDetail> {
        // The language is read again on each call, so a changed content language applies to the
        // next call.
        val language = getContentLanguageUseCase.invoke()
        return repository.getAbstracts(language)
    }
}
