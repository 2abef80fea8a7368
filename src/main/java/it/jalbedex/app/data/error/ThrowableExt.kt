/*
 * Failure helpers: classifying auth errors by HTTP status, wrapping a throwable as a
 * LazyData.Error through an ErrorMapper, and reporting HTTP failures through the error-logging use
 * case.
 */
package it.jalbedex.app.data.error

import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.error.ErrorTrackerPlatform

import retrofit2.HttpException

fun Throwable.isAuthError(): Boolean {
    return when (this) {
        is HttpException -> (this.code() == 401) || (this.code() == 410)
        else -> false
    }
}

suspend fun <T> Throwable.toError(
    errorMapper: ErrorMapper,
    value: T? = null,
) : LazyData.Error<T> {
    return LazyData.Error(
        errorMapper.map(this),
        value,
    )
}

suspend fun Throwable.sendToSentryException(
    logErrorUseCase: LogErrorUseCase,
    apiStringError: String,
    viewModel: String,
) {
    // Non-HTTP throwables match no branch, so nothing is logged for them.
    when (this) {
        is HttpException -> logErrorUseCase.invoke(
            error = Exception("Error in api: $apiStringError from $viewModel. Code of error is: ${this.code()} Type error is: $this"),
            trackerPlatform = *arrayOf(ErrorTrackerPlatform.Sentry)
        )
    }
}
