/*
 * Fetches recommended, guest, most-viewed and suggested abstracts from the network and, for
 * signed-in calls, caches the results in the content database. Each signed-in method wraps its API
 * call in the auth error interceptor, which hands a token to the request block. It then maps the
 * response items to Abstract, dropping any that fail to map, and stores the list under the content
 * language before returning it. The guest call goes through the plain error interceptor, and its
 * results are returned without being stored.
 */
package it.jalbedex.app.data.repository.abstracts.recommended

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse
import it.jalbedex.app.data.repository.abstracts.recommended.network.RecommendedAbstractApi
import it.jalbedex.app.data.repository.abstracts.recommended.network.request.MostViewedAbstractsRequest
import it.jalbedex.app.data.repository.abstracts.recommended.network.request.RecommendedAbstractsRequest
import it.jalbedex.app.data.repository.abstracts.recommended.network.request.RecommendedGuestAbstractsRequest
import it.jalbedex.app.data.repository.abstracts.recommended.network.request.SuggestedAbstractsRequest
import it.jalbedex.app.domain.usecase.abstracts.recommended.RecommendedAbstractsRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractGuest

import javax.inject.Inject

class RecommendedAbstractsRepositoryImpl @Inject constructor(
    private val api: RecommendedAbstractApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val apiErrorInterceptor: ApiErrorInterceptor,
    private val database: ContentDatabase
) : RecommendedAbstractsRepository {

    override suspend fun getRecommended(
        token: UserToken,
        contentLanguage: ContentLanguage,
        limit: Int
    ): List<Abstract> {
        // The request block gets a token from the interceptor and builds the bearer header from
        // that token, while the id argument is taken from the token passed in.
        val response = apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.RecommendedAbstracts
        ) { userToken ->
            api.getRecommendedAbstracts(
                userToken.bearerToken,
                contentLanguage.code,
                token.id,
                RecommendedAbstractsRequest(limit = limit)
            )
        }

        // mapNotNull drops entries whose toAbstract returns null, so the result may be shorter
        // than the response. The same list that is saved is returned, and a failure in save
        // propagates to the caller.
        return response.abstracts.mapNotNull(AbstractResponse::toAbstract)
            .also { save(contentLanguage, it) }
    }

    override suspend fun getRecommendedGuest(
        contentLanguage: ContentLanguage,
        limit: Int,
        categories: List<String>,
        skills: List<Int?>
    ): List<AbstractGuest> {
        // This path needs no user token, and its results are never written to the database.
        val response = apiErrorInterceptor.execute(
            extra = RequestExtra.RecommendedGuestAbstracts
        ) {
            // Null skills are removed before sending, so [1, null, 3] is sent as [1, 3].
            api.getRecommendedGuestAbstracts(
                contentLanguage.code,
                RecommendedGuestAbstractsRequest(
                    limit = limit,
                    categories = categories,
                    skills = skills.filterNotNull()
                )
            )
        }

        return response.toAbstractsGuest()
    }

    override suspend fun getMostViewed(
        token: UserToken,
        contentLanguage: ContentLanguage,
        limit: Int
    ): List<Abstract> {
        // Uses the same RequestExtra as getRecommended, so the interceptor cannot tell the two
        // calls apart by that value.
        val response = apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.RecommendedAbstracts
        ) { userToken ->
            api.getMostViewedAbstracts(
                userToken.bearerToken,
                contentLanguage.code,
                MostViewedAbstractsRequest.build(limit, 30)
            )
        }

        return response.abstracts.mapNotNull(AbstractResponse::toAbstract)
            .also { save(contentLanguage, it) }
    }

    override suspend fun getSuggestions(
        token: UserToken,
        contentLanguage: ContentLanguage,
        limit: Int,
        currentBookId: String?
    ): List<Abstract> {
        val response = apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SuggestedAbstracts
        ) { userToken ->
            api.getSuggestedAbstracts(
                userToken.bearerToken,
                contentLanguage.code,
                userToken.id,
                SuggestedAbstractsRequest(limit = limit, currentBookId = currentBookId)
            )
        }

        // The shared Abstract.updateFavouriteAbstracts flag is cleared before the list is saved.
        // This makes the write to the flag happen even if the database insert later throws.
        return response.abstracts.mapNotNull(AbstractResponse::toAbstract)
            .also { Abstract.updateFavouriteAbstracts = false }
            .also { save(contentLanguage, it) }
    }

    /**
     * Every caller passes the whole mapped list, which is stored under the given content language.
     */
    private suspend fun save(
        contentLanguage: ContentLanguage,
        list: List<Abstract>
    ) {
        database.insertAbstracts(contentLanguage, list)
    }
}
