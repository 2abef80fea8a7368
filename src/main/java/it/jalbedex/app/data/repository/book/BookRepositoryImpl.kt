/*
 * Implements the book repository over BookApi, running every call through
 * ApiAuthErrorInterceptor.execute with the user's token and a RequestExtra tag. Inside each block
 * the interceptor supplies an object whose bearerToken and id are sent to the server along with
 * the content language code. Fetching maps the response with toBook and passes it to nullToError
 * to return a non-null Book. The two progress setters return nothing and stamp their requests with
 * NetworkUtils.eventTime.
 */
package it.jalbedex.app.data.repository.book

import it.jalbedex.app.data.datasource.network.NetworkUtils
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.book.network.BookApi
import it.jalbedex.app.data.repository.book.network.request.BookAudioProgressRequest
import it.jalbedex.app.data.repository.book.network.request.BookReadProgressRequest
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.book.BookRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.book.Book
import it.jalbedex.app.entity.datatype.JalbeDexException

import javax.inject.Inject

import retrofit2.HttpException

class BookRepositoryImpl @Inject constructor(
    private val api: BookApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor
) : BookRepository {

    override suspend fun fetch(
        token: UserToken,
        bookId: String,
        contentLanguage: ContentLanguage
    ): Book {
        return apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.GetBook
        ) {
            try {
                api.getCompleteBook(
                    token = it.bearerToken,
                    contentLanguage = contentLanguage.code,
                    extraId = bookId
                )
            } catch (throwable: Throwable) {
                // An HTTP 403 is reported as PremiumContentError, and any other failure, including
                // other HTTP codes, is rethrown unchanged.
                if (throwable is HttpException && throwable.code() == 403) {
                    throw JalbeDexException.PremiumContentError()
                }
                throw throwable
            }
        }.toBook().nullToError()
    }

    /**
     * The seconds value is forwarded as is, with the current event time, and the call's result is
     * discarded.
     */
    override suspend fun setBookAudioProgress(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
        seconds: Long
    ) {
        apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.BookAudioProgress,
        ) {
            // userId comes from the object the interceptor passes in, not from the token argument
            // directly.
            api.setBookAudioProgress(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                extraId = bookId,
                userId = it.id,
                request = BookAudioProgressRequest(
                    eventTime = NetworkUtils.eventTime,
                    seconds = seconds
                )
            )
        }
    }

    override suspend fun setBookReadProgress(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
        chapterId: Int
    ) {
        apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.BookReadProgress,
        ) {
            // The chapter id travels in the request's seconds field, so chapter 3 goes out as
            // seconds = 3.
            api.setBookReadProgress(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                extraId = bookId,
                userId = it.id,
                request = BookReadProgressRequest(
                    eventTime = NetworkUtils.eventTime,
                    seconds = chapterId
                )
            )
        }
    }
}
