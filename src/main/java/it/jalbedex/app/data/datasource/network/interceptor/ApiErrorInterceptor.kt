/*
 * Declares a wrapper that runs a suspend block with a RequestExtra and returns its result.
 */
package it.jalbedex.app.data.datasource.network.interceptor

interface ApiErrorInterceptor {
    suspend fun <T> execute(
        extra: RequestExtra,
        block: suspend () -> T,
    ): T
}
