/*
 * Returns true for timeout and unknown-host exceptions, including their subclasses, so callers can
 * treat them as offline errors; every other throwable returns false.
 */
package it.jalbedex.app.common.extension

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

fun Throwable.isOfflineError(): Boolean {
    return when (this) {
        is TimeoutException -> true
        is SocketTimeoutException -> true
        is UnknownHostException -> true
        else -> false
    }
}
