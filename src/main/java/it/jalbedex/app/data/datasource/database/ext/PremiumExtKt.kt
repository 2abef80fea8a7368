@file:JvmName("PremiumExtKt")

package it.jalbedex.app.data.datasource.database.ext

import it.jalbedex.app.entity.datatype.JalbeDexException
import retrofit2.HttpException

// Runs block; on a premium-content error (or HTTP 403) calls premiumContentError, then rethrows.
suspend fun <T> handlePremiumContent(block: suspend () -> T, premiumContentError: suspend () -> Unit): T {
  return try {
    block()
  } catch (e: Throwable) {
    if (e is JalbeDexException.PremiumContentError) {
      premiumContentError()
    }
    if (e is HttpException && e.code() == 403) {
      premiumContentError()
    }
    // Always rethrown after the callback, so cancellation still propagates; an exception thrown by
    // premiumContentError replaces e.
    throw e
  }
}
