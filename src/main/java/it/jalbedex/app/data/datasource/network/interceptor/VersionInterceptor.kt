/*
 * Adds the app's version name to every outgoing request as an x-client-version header.
 */
package it.jalbedex.app.data.datasource.network.interceptor

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Response

class VersionInterceptor(
    val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Looked up on each request; a missing versionName becomes an empty header value.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        val newRequest = chain.request()
            .newBuilder()
            .addHeader("x-client-version", version)
            .build()

        return chain.proceed(newRequest)
    }

}
