/*
 * Reads the content language without writing anything back: the stored value if present, otherwise
 * the repository default.
 */
package it.jalbedex.app.domain.usecase.user.language.content

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

import javax.inject.Inject

class GetLocalContentLanguageUseCase @Inject constructor(
        private val contentLanguageRepository: ContentLanguageRepository
) {
    /**
     * Unlike GetContentLanguageUseCaseImpl, this needs no user token.
     */
    suspend operator fun invoke(): ContentLanguage =
            contentLanguageRepository.get() ?: contentLanguageRepository.getDefault()
}
