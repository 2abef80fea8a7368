/*
 * Saves the chosen content language for the current user, keyed by the user token, then sets the
 * app language to match and clears the current media. The steps run in order, so if one call
 * throws, the later ones do not run.
 */
package it.jalbedex.app.domain.usecase.user.language.content

import it.jalbedex.app.domain.usecase.contents.current.ClearCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.app.SaveAppLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class SaveContentLanguageUseCase @Inject constructor(
  private val contentLanguageRepository: ContentLanguageRepository,
  private val getUserTokenUseCase: GetUserTokenUseCase,
  private val saveAppLanguageUseCase: SaveAppLanguageUseCase,
  private val clearCurrentMediaUseCase: ClearCurrentMediaUseCase,
) {
  suspend operator fun invoke(contentLanguage: ContentLanguage) {
    val token = getUserTokenUseCase.executeUnsafe()
    contentLanguageRepository.save(token, contentLanguage)
    // A content code with no matching AppLanguage falls back to the default app language instead
    // of failing.
    val language = AppLanguage.fromCode(contentLanguage.code) ?: AppLanguage.default()
    saveAppLanguageUseCase.execute(language)
    clearCurrentMediaUseCase()
  }
}
