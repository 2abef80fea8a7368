/*
 * Fetches the user's AI premium content from CmsApi, routes the call through
 * ApiAuthErrorInterceptor and maps the network response to the domain AiPremium.
 */
package it.jalbedex.app.data.repository.cms.aipremium

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.cms.CmsApi
import it.jalbedex.app.domain.usecase.cms.aipremium.AiPremiumRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.cms.aipremium.AiPremium

import javax.inject.Inject

class AiPremiumRepositoryImpl @Inject constructor(
    private val api: CmsApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
) : AiPremiumRepository {

    /**
     * execute receives the UserToken and hands the lambda an object whose bearerToken becomes the
     * Authorization header. The language code sets Accept-Language, and toAiPremium runs only on
     * the value that execute returns.
     */
    override suspend fun getPremiumAi(
        token: UserToken,
        contentLanguage: ContentLanguage,
        userId: Int,
    ): AiPremium = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchQuotes) {
        api.getPremiumAi(
            it.bearerToken,
            contentLanguage.code,
            userId,
        )
    }.toAiPremium()
}
