/*
 * Fetches the featured books of one skill module: it gets the user token, then the content
 * language, then calls BooksFeaturedRepository with both.
 */
package it.jalbedex.app.domain.usecase.abstracts.skill

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.skill.BooksFeatured
import javax.inject.Inject

class GetBooksFeaturedUseCase @Inject constructor(
    private val repository: BooksFeaturedRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    suspend operator fun invoke(idSkill: String, idModule: String): BooksFeatured {
        // Called before the language lookup; nothing here catches an exception, so a failure in
        // either lookup or in the repository reaches the caller.
        val token = getUserTokenUseCase.executeUnsafe()
        val contentLanguage = getContentLanguageUseCase()
        return repository.getBooksFeatured(token, contentLanguage, idSkill, idModule)
    }
}
