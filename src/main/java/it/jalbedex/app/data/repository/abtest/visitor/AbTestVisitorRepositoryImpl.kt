/*
 * Links a signed-in user to an A/B test visitor by sending a bind request through the AbTest API.
 * The call runs inside ApiAuthErrorInterceptor, which supplies the token used for the request.
 */
package it.jalbedex.app.data.repository.abtest.visitor

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abtest.network.AbTestApi
import it.jalbedex.app.data.repository.abtest.network.request.AbTestBindRequest
import it.jalbedex.app.domain.usecase.abtest.visitor.AbTestVisitorRepository
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.visitor.Visitor
import javax.inject.Inject

internal class AbTestVisitorRepositoryImpl @Inject constructor(
    private val api: AbTestApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor
) : AbTestVisitorRepository {

    override suspend fun matchUserVisitorId(token: UserToken, visitor: Visitor) {
        // The lambda reads its bearer token from the userToken the interceptor passes in, not from
        // the outer token argument.
        apiAuthErrorInterceptor.execute(token, RequestExtra.AbTestBindVisitorId) { userToken ->
            api.matchUserToVisitor(
                token = userToken.bearerToken,
                request = AbTestBindRequest.build(visitor)
            )
        }
    }
}
