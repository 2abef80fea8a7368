/*
 * Loads one skill's detail by id, following the same steps as the slug lookup. The user comes from
 * Policy.LocalFirst through nullToError, and its b2BCompany goes to the repository with the token,
 * content language and id.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.skill.SkillDetail
import javax.inject.Inject

class GetSkillDetailUseCase @Inject constructor(
    val repository: SkillRepository,
    val getUserTokenUseCase: GetUserTokenUseCase,
    private val getUserUseCase: GetUserUseCase,
    val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(
        id: String,
    ): SkillDetail {
        // The user is needed only for b2BCompany, and it must resolve before the repository is
        // called.
        val user = getUserUseCase(
            policy = Policy.LocalFirst,
        ).nullToError()
        return repository.getDetail(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase(),
            id = id,
            b2BCompany = user.b2BCompany,
        )
    }
}
