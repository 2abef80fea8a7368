package it.jalbedex.app.domain.usecase.user.language.app

import it.jalbedex.app.domain.usecase.user.language.AppLanguage

import javax.inject.Inject

/**
 * The save runs only on the fallback path, so a stored language is returned without any write.
 */
class GetAppLanguageUseCase @Inject constructor(
    private val appLanguageRepository: AppLanguageRepository
) {

    // Falls back to the default language and persists it when none is stored yet
    suspend operator fun invoke(): AppLanguage =
        appLanguageRepository.getAppLanguage() ?: appLanguageRepository.getDefaultAppLanguage(AppLanguage.default().code)
            .also { appLanguageRepository.saveAppLanguage(it) }

}
