/*
 * Reports selected Retrofit HTTP failures to Sentry. intercept keeps only HttpException errors and
 * sends an event when the status counts as a server error or is a 403 from a play/subscriptions
 * URL. The event carries the request's name, status, endpoint, method, language and bodies. For
 * subscription activations it also carries the sku and purchase token.
 */
package it.jalbedex.app.data.datasource.network.interceptor.sentry

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message

import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.utils.isProduction
import it.jalbedex.app.domain.ext.catchToNullSuspend

import javax.inject.Inject

import okhttp3.RequestBody

import okio.Buffer

import retrofit2.HttpException

class SentryInterceptor
@Inject
constructor() {

    suspend fun intercept(requestExtra: RequestExtra, userId: Int?, error: Throwable) {
        if (error is HttpException) {
            when {
                // Non-HTTP throwables and statuses that fail both checks are dropped without a
                // report.
                error.isServerError() || error.isPurchaseSubscriptionError() ->
                    sendApiErrorToSentry(requestExtra, error, userId)
            }
        }
    }

    // Any non-2xx code except 401, 403 and 410 counts, so 404 or 500 is reported and 401 is not.
    private fun HttpException.isServerError() =
        code() !in 200..299 &&
        code() != 401 &&
        code() != 403 && // 403 is reported below
        code() != 410

    // With no response the URL text is "null", so this check is false.
    private fun HttpException.isPurchaseSubscriptionError(): Boolean {
        return (response()?.raw()?.request?.url.toString().contains("play/subscriptions") &&
                code() == 403)
    }

    private suspend fun sendApiErrorToSentry(requestExtra: RequestExtra, error: HttpException, userId: Int?) {
        val response = error.response()
        val rawRequest = response?.raw()?.request
        val requestBody = rawRequest?.body
        val requestBodyAsString = requestBody.bodyToString()
        // A missing response or error body leaves this null, so the response_body extra is
        // skipped.
        val responseBody = response?.errorBody()?.string()
        val sentryEvent = SentryEvent().apply {
            this.level = SentryLevel.ERROR
            this.message = Message().apply {
                message = "Server error (${requestExtra.name})"
            }
            this.environment = get4BooksEnvironment()
            this.setExtra("code", error.code().toString())
            // A null request still yields the string "null" here, so endpoint is always set.
            this.setOptionalExtra("endpoint", rawRequest?.url.toString())
            this.setOptionalExtra("method", rawRequest?.method)
            this.setOptionalTag("user_id", userId?.toString())
            this.setOptionalExtra("content_language", rawRequest?.headers?.get("Accept-Language"))
            this.setOptionalExtra("request_body", requestBodyAsString)
            this.setOptionalExtra("response_body", responseBody)
            this.addExtraTags(requestExtra)
        }
        Sentry.captureEvent(sentryEvent)
    }

    private suspend fun RequestBody?.bodyToString(): String? {
        // Serialises the body into an in-memory buffer and reads it as UTF-8; a null body gives
        // null.
        return catchToNullSuspend {
            this?.let {
                val buffer = Buffer()
                it.writeTo(buffer)
                buffer.readUtf8()
            }
        }
    }

    // Null values are skipped rather than stored, and both helpers return Unit either way.
    private fun SentryEvent.setOptionalTag(key: String, value: String?) = value?.let { setTag(key, it) } ?: Unit
    private fun SentryEvent.setOptionalExtra(key: String, value: String?) = value?.let { setExtra(key, it) } ?: Unit

    private fun get4BooksEnvironment() = if (isProduction()) "production" else "staging"

    // Only ActivateSubscription requests add the sku and purchase_token tags; other kinds add
    // nothing.
    private fun SentryEvent.addExtraTags(requestExtra: RequestExtra) {
        if (requestExtra is RequestExtra.ActivateSubscription) {
            this.setTag("sku", requestExtra.sku)
            this.setTag("purchase_token", requestExtra.purchaseToken)
        }
    }

}
