/*
 * Loads one skill's detail by slug. It first gets the user with Policy.LocalFirst and passes the
 * result through nullToError, which yields a non-null user. It then hands the repository the
 * token, the content language, the slug and that user's b2BCompany.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.skill.SkillDetail
import javax.inject.Inject

class GetSkillDetailBySlugUseCase @Inject constructor(
    val repository: SkillRepository,
    val getUserTokenUseCase: GetUserTokenUseCase,
    private val getUserUseCase: GetUserUseCase,
    val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(
        slug: String,
    ): SkillDetail {
        val user = getUserUseCase(
            policy = Policy.LocalFirst,
        ).nullToError()
        // Arguments are evaluated in the order written, so the token is fetched after the user
        // lookup and before the content language.
        return repository.getDetailBySlug(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase(),
            slug = slug,
            b2BCompany = user.b2BCompany,
        )
    }
}
