/*
 * Resolves an abstract's detail by reading the user token and content language, then routing to
 * the network or the local store according to the Policy.
 */
package it.jalbedex.app.domain.usecase.abstracts.detail

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail
import javax.inject.Inject

class GetAbstractDetailUseCaseImpl @Inject constructor(
    private val repository: AbstractDetailRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) : GetAbstractDetailUseCase {

    override suspend operator fun invoke(
        abstractId: String,
        policy: Policy,
    ): AbstractDetail? {
        // The token and language are read before the branch, so LocalOnly requests also obtain a
        // token even though load does not take one.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase.invoke()
        // Because when is used as an expression, every Policy case must be handled here for the
        // code to compile.
        return when (policy) {
            is Policy.Network -> repository.fetch(
                token = token,
                contentLanguage = language,
                abstractId = abstractId,
            )
            is Policy.LocalOnly -> repository.load(
                abstractId = abstractId,
                contentLanguage = language
            )
            // Local cache first, network when nothing is stored locally
            is Policy.LocalFirst -> invoke(abstractId, Policy.LocalOnly) ?: invoke(abstractId, Policy.Network)
        }
    }
}
