/*
 * Implements the domain OldCredentialsRepository on top of OldCredentialsApi. Each check sends the
 * email and password in one request body, wrapped by ApiErrorInterceptor and tagged
 * RequestExtra.CheckOldCredentials.
 */
package it.jalbedex.app.data.repository.auth.old

import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.auth.old.network.OldCredentialsApi
import it.jalbedex.app.data.repository.auth.old.network.request.OldCredentialRequest
import it.jalbedex.app.domain.usecase.auth.old.OldCredentialsRepository
import javax.inject.Inject

internal class OldCredentialsRepositoryImpl @Inject constructor(
    private val api: OldCredentialsApi,
    private val apiErrorInterceptor: ApiErrorInterceptor,
) : OldCredentialsRepository {

    override suspend fun checkOldCredentials(email: String, password: String) {
        // The API result is dropped. A check counts as passed when execute returns without
        // throwing.
        apiErrorInterceptor.execute(RequestExtra.CheckOldCredentials) {
            api.checkOldCredential(OldCredentialRequest(email = email, password = password))
        }
    }

}
