/*
 * Repository that asks the server what type an email address is and returns a non-null domain
 * EmailType.
 */
package it.jalbedex.app.data.repository.auth.type

import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.auth.type.network.EmailTypeApi
import it.jalbedex.app.data.repository.auth.type.network.request.EmailTypeRequest
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.auth.type.EmailTypeRepository
import it.jalbedex.app.entity.auth.EmailType

import javax.inject.Inject

class EmailTypeRepositoryImpl @Inject constructor(
    private val api: EmailTypeApi,
    private val apiErrorInterceptor: ApiErrorInterceptor,
) : EmailTypeRepository {

    override suspend fun getEmailType(email: String): EmailType {
        // The request runs inside apiErrorInterceptor, tagged with the CheckEmail extra. The
        // nullable result of toEmailType then goes through nullToError to produce the non-null
        // return value.
        return apiErrorInterceptor.execute(
            extra = RequestExtra.CheckEmail
        ) {
            api.getEmailType(EmailTypeRequest(email))
        }.toEmailType().nullToError()
    }

}
