/*
 * Loads the featured articles of a path module. The user token and content language are read
 * first, then passed with both ids to the PathRepository.
 */
package it.jalbedex.app.domain.usecase.path

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.skill.ArticlesFeatured

import javax.inject.Inject

class GetEpisodesFeaturedUseCase @Inject constructor(
    private val repository: PathRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * Unlike the paged listings, this call takes no order or page arguments, and the ids are not
     * checked here.
     */
    suspend operator fun invoke(idPath: String, idModule: String): ArticlesFeatured {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase.invoke()

        return repository.getEpisodesFeatured(token, language, idPath, idModule)
    }
}
