/*
 * Contract for loading an expert's detail, which needs the user token and content language along
 * with the id passed as extraId.
 */
package it.jalbedex.app.domain.usecase.expert

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.expert.ExpertDetail

interface ExpertRepository {

    suspend fun getDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        extraId: String
    ): ExpertDetail

}
