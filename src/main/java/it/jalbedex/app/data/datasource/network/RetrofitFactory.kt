/*
 * Builds a Retrofit implementation of the service interface T. It uses Moshi for JSON and an
 * OkHttp client with 60-second read and connect timeouts plus the Brotli, platform and version
 * interceptors, applied in that order.
 */
package it.jalbedex.app.data.datasource.network

import android.content.Context
import com.squareup.moshi.Moshi
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * T is reified so that T::class.java can be passed to Retrofit's create.
 */
internal inline fun <reified T> getJalbeDexApiService(
    context: Context,
    baseUrl: String,
    moshi: Moshi
): T {

    val client = OkHttpClient
        .Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(BrotliInterceptor())
        .addInterceptor(PlatformInterceptor())
        .addInterceptor(VersionInterceptor(context))
        .apply {

            // Full body logging is added only on debuggable builds. Because it is added last, it
            // sees requests after the other interceptors have changed them.
            if (isDebuggable()) {

                addInterceptor(
                    HttpLoggingInterceptor().apply {

                        level = HttpLoggingInterceptor.Level.BODY
                    }
                )
            }
        }
        .build()

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .build()
        .create(T::class.java)
}
