package it.jalbedex.app.data.datasource.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which client platform sends the request, beside VersionInterceptor's version.
 */
class PlatformInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request()
            .newBuilder()
            .addHeader("x-client-platform", "android")
            .build()

        return chain.proceed(newRequest)
    }
}
