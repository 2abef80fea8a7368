/*
 * Implements ErrorMapper by testing the throwable's type in order and returning the first matching
 * JalbeDexException. Network failures, HTTP errors, Firebase auth errors and auth cancellation
 * each have their own case, and anything else becomes Unknown. Moshi is held only to be passed to
 * the HTTP error conversion.
 */
package it.jalbedex.app.data.error

import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.squareup.moshi.Moshi

import it.jalbedex.app.entity.datatype.AuthError
import it.jalbedex.app.entity.datatype.JalbeDexException

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import javax.inject.Inject

import retrofit2.HttpException

class ErrorMapperImpl @Inject constructor(
    private val moshi: Moshi,
): ErrorMapper {
    override suspend fun map(throwable: Throwable): JalbeDexException {
        return when {
            // Checked first so that an error which is already a JalbeDexException passes through
            // unchanged instead of becoming Unknown.
            throwable is JalbeDexException -> throwable
            throwable is UnknownHostException  -> JalbeDexException.NetworkErrorUnknownHost()
            // SocketTimeoutException is an InterruptedIOException and not a subclass of
            // TimeoutException, so both types need their own check.
            throwable is TimeoutException || throwable is SocketTimeoutException  -> JalbeDexException.NetworkErrorTimeOut()
            throwable is HttpException -> throwable.mapToJalbeDexException(moshi)
            throwable is FirebaseAuthUserCollisionException -> JalbeDexException.AuthAccountMergeError()
            throwable is FirebaseAuthInvalidCredentialsException -> JalbeDexException.AuthCredentialError()
            throwable is FirebaseTooManyRequestsException -> JalbeDexException.AuthTooManyRequest()
            throwable is AuthError.Cancelled -> JalbeDexException.AuthCancelled()
            else -> JalbeDexException.Unknown()
        }
    }
}
