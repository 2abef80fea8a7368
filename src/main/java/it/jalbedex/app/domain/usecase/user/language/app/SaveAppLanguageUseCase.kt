/*
 * Saves a chosen app language by handing it straight to the repository; nothing else is read or
 * changed.
 */
package it.jalbedex.app.domain.usecase.user.language.app

import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase

import javax.inject.Inject

class SaveAppLanguageUseCase @Inject constructor(
    private val repository: AppLanguageRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    /**
     * There is no validation: the language is passed on as given.
     */
    suspend fun execute(appLanguage: AppLanguage) =
        repository.saveAppLanguage(appLanguage)
}
