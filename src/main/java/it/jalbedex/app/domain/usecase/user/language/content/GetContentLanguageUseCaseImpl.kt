package it.jalbedex.app.domain.usecase.user.language.content

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase

import javax.inject.Inject

class GetContentLanguageUseCaseImpl @Inject constructor(
    private val contentLanguageRepository: ContentLanguageRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase
) : GetContentLanguageUseCase {

    // Falls back to the default language and saves it for the user when none is stored yet
    override suspend fun invoke(): ContentLanguage =
        contentLanguageRepository.get()
            ?: run {
                val contentLanguage = contentLanguageRepository.getDefault()
                // The token is fetched only on the fallback path, so a stored language needs no
                // token; if fetching or saving throws, the default is not returned.
                val userToken = getUserTokenUseCase.executeUnsafe()
                contentLanguageRepository.save(userToken, contentLanguage)
                contentLanguage
            }


}
