/*
 * Fetches one expert's detail by extraId from ExpertApi in the requested content language. The
 * call runs inside ApiAuthErrorInterceptor.execute, tagged RequestExtra.GetExpert. execute hands
 * the lambda a value whose bearerToken is sent with the request.
 */
package it.jalbedex.app.data.repository.expert

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.expert.network.ExpertApi
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.expert.ExpertRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.expert.ExpertDetail

import javax.inject.Inject

class ExpertRepositoryImpl @Inject constructor(
    private val api: ExpertApi,
    private val authErrorInterceptor: ApiAuthErrorInterceptor
) : ExpertRepository {
    override suspend fun getDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        extraId: String
    ): ExpertDetail {
        // The response is converted with toExpertDetail and then passed through nullToError, which
        // yields the non-null ExpertDetail this method must return.
        return authErrorInterceptor.execute(userToken = token, extra = RequestExtra.GetExpert) {
            api.getExpertDetail(
                it.bearerToken, contentLanguage.code, extraId
            )
        }.toExpertDetail().nullToError()
    }
}
