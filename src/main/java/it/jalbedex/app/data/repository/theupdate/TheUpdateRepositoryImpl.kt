/*
 * Fetches paged lists of updates, single update details by id or slug, and saves audio progress,
 * each through apiAuthErrorInterceptor, which hands a user token to the network block. Both detail
 * methods share one cached detail in lastTheUpdateDetail, so a repeat request for the same id or
 * slug makes no network call. A detail needs two calls: the main API returns the content, then the
 * web-app API is asked for a news URL using the content's slug and a Basic header from
 * getWebAppAuthToken. An HTTP 403 on a detail request becomes PremiumContentError.
 */
package it.jalbedex.app.data.repository.theupdate

import android.util.Base64

import it.jalbedex.app.data.datasource.network.NetworkUtils
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.datasource.network.request.SearchRequest
import it.jalbedex.app.data.repository.theupdate.network.TheUpdateApi
import it.jalbedex.app.data.repository.theupdate.network.WebAppApi
import it.jalbedex.app.data.repository.theupdate.network.request.TheUpdateAudioProgressRequest
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.theupdate.TheUpdateRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

@Singleton
class TheUpdateRepositoryImpl @Inject constructor(
    private val api: TheUpdateApi,
    private val webAppApi: WebAppApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val apiErrorInterceptor: ApiErrorInterceptor
) : TheUpdateRepository {
    /**
     * Holds one detail at a time, shared by both detail methods. It is replaced only after a
     * detail is fully built, so a failed fetch keeps the previous entry.
     */
    private var lastTheUpdateDetail: TheUpdateDetail? = null

    override suspend fun fetchUpdates(
        contentLanguage: ContentLanguage,
        text: String?,
        categories: List<String>,
        tags: List<String>,
        order: Order,
        page: Int,
        pageItemsCount: Int,
        token: UserToken
    ): PagedList<TheUpdate> {
        // The offset is page times page size, so pages count from zero: page 2 with 20 items asks
        // from offset 40. A null text is sent as an empty string, and the fourth list argument is
        // always empty.
        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.TheUpdateSearch) { userToken ->
            api.search(
                userToken.bearerToken, contentLanguage.code, SearchRequest.build(
                    text.orEmpty(), tags, categories,
                    emptyList(), order, pageItemsCount, offset = page * pageItemsCount
                )
            )
        }
        // Items whose toTheUpdate gives null are dropped, so a page can hold fewer items than the
        // server sent.
        val list = response.mapNotNull {
            it.toTheUpdate()
        }
        // The list is the last page when the server returns fewer items than requested, counted
        // before mapNotNull. For example, 7 of 20 means no further pages.
        return list.toPagedList(page, response.size < pageItemsCount)
    }

    override suspend fun fetchDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        theUpdateId: String
    ): TheUpdateDetail {
        // Reuse the cached detail when the same update is requested again
        if (lastTheUpdateDetail?.id == theUpdateId) return lastTheUpdateDetail!!
        // Only a 403 is turned into PremiumContentError; any other HttpException is rethrown
        // unchanged. Both happen inside the interceptor block, so the interceptor sees the mapped
        // exception.
        val content = apiAuthErrorInterceptor.execute(token, RequestExtra.TheUpdateDetails) { userToken ->
            try {
                api.getDetails(contentLanguage.code, userToken.bearerToken, theUpdateId)
            } catch (exception: HttpException) {
                if (exception.code() == 403) {
                    throw JalbeDexException.PremiumContentError()
                }
                throw exception
            }
        }

        // The language code fills two parameters. The slug is read from the content converted to
        // TheUpdate, which passes through nullToError first.
        val theUpdateNewsUrl = webAppApi.getTheUpdateNewsUrl(
            getWebAppAuthToken(),
            contentLanguage.code,
            contentLanguage.code,
            content.toTheUpdate().nullToError().slug
        )
        // The cache is written only here, after both network calls and the conversion have
        // succeeded.
        return content.toTheUpdateDetail(theUpdateNewsUrl).nullToError().also {
            lastTheUpdateDetail = it
        }
    }

    override suspend fun fetchDetailBySlug(
        token: UserToken,
        contentLanguage: ContentLanguage,
        slug: String
    ): TheUpdateDetail {
        // Reuse the cached detail when the same update is requested again
        if (lastTheUpdateDetail?.slug == slug) return lastTheUpdateDetail!!
        val content = apiAuthErrorInterceptor.execute(token, RequestExtra.TheUpdateDetails) { userToken ->
            try {
                api.getTheUpdateDetailBySlug(contentLanguage.code, userToken.bearerToken, slug)
            } catch (exception: HttpException) {
                if (exception.code() == 403) {
                    throw JalbeDexException.PremiumContentError()
                }
                throw exception
            }
        }
        // Same URL lookup as in fetchDetail, with the slug taken from the returned content rather
        // than from the slug argument.
        val theUpdateNewsUrl = webAppApi.getTheUpdateNewsUrl(
            getWebAppAuthToken(),
            contentLanguage.code,
            contentLanguage.code,
            content.toTheUpdate().nullToError().slug
        )
        return content.toTheUpdateDetail(theUpdateNewsUrl).nullToError().also {
            lastTheUpdateDetail = it
        }
    }

    /**
     * Builds an HTTP Basic header from a fixed user:password string encoded as Base64. NO_WRAP
     * keeps the result on one line with no trailing newline, which a header value needs.
     */
    override fun getWebAppAuthToken(): String {
        val close = "WEB_APP_USER:WEB_APP_PASSWORD".toByteArray()
        val secret = Base64.encodeToString(close, Base64.NO_WRAP)
        return "Basic $secret"
    }

    override suspend fun setAudioProgress(
        token: UserToken,
        contentLanguage: ContentLanguage,
        theUpdateId: String,
        seconds: Int
    ): CurrentProgress {
        // Sends the position in seconds together with the user id and an event time from
        // NetworkUtils, then converts the response to CurrentProgress through nullToError.
        return apiAuthErrorInterceptor.execute(token, RequestExtra.TheUpdateAudioProgress) { userToken ->
            api.setAudioProgress(
                contentLanguage.code,
                userToken.bearerToken,
                userToken.id,
                TheUpdateAudioProgressRequest(
                    eventTime = NetworkUtils.eventTime,
                    seconds = seconds,
                    theUpdateId = theUpdateId,
                )
            )
        }.toCurrentProgress().nullToError()
    }
}
