/*
 * Fetches the featured books for one module of a path. It gets the user token and content language
 * from their use cases and hands them, with both ids, to PathRepository.getBooksFeatured.
 */
package it.jalbedex.app.domain.usecase.path

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.skill.BooksFeatured
import javax.inject.Inject

class GetPathsFeaturedUseCase @Inject constructor(
    private val repository: PathRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * The token is fetched before the content language, because Kotlin evaluates arguments in the
     * order they are written. The repository result is returned unchanged.
     */
    suspend operator fun invoke(
        idPath: String,
        idModule: String
    ): BooksFeatured = repository.getBooksFeatured(
        token = getUserTokenUseCase.executeUnsafe(),
        contentLanguage = getContentLanguageUseCase.invoke(),
        idPath = idPath,
        idModule = idModule
    )
}
