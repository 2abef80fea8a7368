/*
 * Loads an expert's detail by first getting the user token and content language, then passing both
 * with the id to ExpertRepository.
 */
package it.jalbedex.app.domain.usecase.expert

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.expert.ExpertDetail
import javax.inject.Inject

class GetExpertDetailUseCase @Inject constructor(
    private val repository: ExpertRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    suspend operator fun invoke(expertId: String): ExpertDetail {
        // The token is fetched first, and the repository is reached only after both lookups
        // return.
        val token: UserToken = getUserTokenUseCase.executeUnsafe()
        val contentLanguage: ContentLanguage = getContentLanguageUseCase.invoke()
        // expertId becomes the repository's extraId argument.
        return repository.getDetail(token, contentLanguage, expertId)
    }

}
