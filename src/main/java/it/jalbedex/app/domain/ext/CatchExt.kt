package it.jalbedex.app.domain.ext

import it.jalbedex.app.domain.response.Either
import it.jalbedex.app.entity.datatype.JalbeDexException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * A null value throws the given error, so a missing result fails the work that needs it.
 */
fun <T> T?.nullToError(error: Throwable = JalbeDexException.Unknown()): T = this ?: throw error

fun <T> nullToError(value: T?): T = value.nullToError()

inline fun <T> catchToNull(block: () -> T): T? = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    null
}

suspend fun <T> catchToNullSuspend(block: suspend () -> T): T? = catchToNull { block() }

suspend fun <T> catchSuspend(block: suspend () -> T, catch: suspend (Throwable) -> T): T = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    catch(e)
}

suspend fun <T> catchEither(block: suspend () -> T): Either<Throwable, T> = Either.catch(block)

inline fun catch_(block: () -> Unit, catch: (Throwable) -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        catch(e)
    }
}

/**
 * The error is logged and the work goes on.
 */
inline fun catchIgnoreError(block: () -> Unit) = catch_(block) { Timber.e(it) }

/**
 * first, else second, else the default; second gives null when it has nothing.
 */
suspend fun <T> doubleTryWithDefaultCatch(
    first: suspend () -> T,
    second: suspend () -> T?,
    default: suspend () -> T,
): T = catchToNullSuspend { first() } ?: catchToNullSuspend { second() } ?: default()

/**
 * Tries the block up to retries times, waiting twice as long after each failure (at most
 * maxDelay); the last failure is thrown.
 */
suspend fun <T> retryExponentialBackoff(
    retries: Int = 3,
    initialDelay: Long = 1_000L,
    maxDelay: Long = 10_000L,
    block: suspend () -> T,
): T {
    var currentDelay = initialDelay
    repeat(retries - 1) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
        }
        delay(currentDelay)
        currentDelay = (currentDelay * 2).coerceAtMost(maxDelay)
    }
    return block()
}

suspend fun retryExponentialBackoffWithCatch(
    retries: Int = 3,
    initialDelay: Long = 1_000L,
    maxDelay: Long = 10_000L,
    block: suspend () -> Unit,
    catch: suspend (Throwable) -> Unit,
) = catchSuspend({ retryExponentialBackoff(retries, initialDelay, maxDelay, block) }, catch)
