/*
 * Builds the ShortsApi instance: an OkHttp client with fixed timeouts and interceptors, wrapped by
 * Retrofit, which converts JSON with the injected Moshi. Because the method is @Singleton, the
 * client and its connection pool are built once per component and shared by every caller.
 */
package it.jalbedex.app.data.repository.shorts

import android.content.Context

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.shorts.network.ShortsApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal object ShortsModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): ShortsApi {
        // Interceptors run in the order they are added, so anything added later, such as the debug
        // logger, sees each request after these three have handled it.
        val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(interceptor = VersionInterceptor(context))
        // The logger is only added when isDebuggable() is true. BODY level prints headers and
        // payloads, including the Authorization token.
        if (isDebuggable()) {
            val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            clientBuilder.addInterceptor(loggingInterceptor)
        }
        val client: OkHttpClient = clientBuilder.build()
        // Retrofit requires API_DOMAIN to end with a slash, because every ShortsApi path is
        // relative.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(ShortsApi::class.java)

    }
}
