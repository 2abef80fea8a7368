/*
 * Turns a Retrofit HTTP failure into a domain exception. The error body is parsed with Moshi into
 * a ServerError, and when its message maps to a known case, that case is returned. Otherwise a
 * generic HTTP error carries the status, URL, method, Authorization header, request body and raw
 * error body.
 */
package it.jalbedex.app.data.error

import com.squareup.moshi.Moshi

import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.entity.datatype.JalbeDexException

import okhttp3.RequestBody

import okio.Buffer

import retrofit2.HttpException

suspend fun HttpException.mapToJalbeDexException(
    moshi: Moshi
): JalbeDexException {
    val request = response()?.raw()?.request
    val body = request?.body
    // A null request body yields null without writing anything.
    val bodyJson = body.bodyToString()
    val errorBody = response()?.errorBody()?.string()
    val serverError = errorBody.parseErrorMessage(moshi)
    // A recognized server message takes precedence over the generic error whatever the status
    // code, so both 400 and 409 with "invalid-referrer" give InvalidReferrer.
    return serverError ?: JalbeDexException.NetworkErrorHTTP(
        code = code(),
        url = request?.url.toString(),
        requestType = request?.method,
        requestJwt = request?.headers?.get("Authorization"),
        requestJsonBody = bodyJson,
        errorJsonBody = errorBody
    )
}

private suspend fun RequestBody?.bodyToString(): String? = catchToNullSuspend {
    this?.let {
        val buffer = Buffer()
        it.writeTo(buffer)
        buffer.readUtf8()
    }
}

private suspend fun String?.parseErrorMessage(moshi: Moshi): JalbeDexException? {
    return if (this == null) null
    else {
        parseServerErrorMessage(moshi)
            ?.mapToJalbeDexException()
    }
}

private suspend fun String.parseServerErrorMessage(moshi: Moshi): ServerError? =
    catchToNullSuspend {
        moshi.adapter(ServerError::class.java).fromJson(this)
    }
