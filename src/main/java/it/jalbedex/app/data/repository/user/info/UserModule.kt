/*
 * Builds the Retrofit client for the user API as one shared instance. Every request passes through
 * the Brotli, platform and version interceptors in that order, with body logging added in
 * debuggable builds. JSON is converted with the injected Moshi instance, and requests target the
 * API domain set in the build configuration.
 */
package it.jalbedex.app.data.repository.user.info

import android.content.Context

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.user.network.UserApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object UserModule {
    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): UserApi {
        // Read and connect timeouts are both 60 seconds, and the write timeout keeps OkHttp's
        // default.
        var okHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
        // The logger is added last, so it records each request after the earlier interceptors have
        // changed it; BODY level prints headers and full bodies.
        if (isDebuggable()) {
            okHttpClient = okHttpClient.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        }
        return Retrofit.Builder()
            .client(okHttpClient.build())
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(UserApi::class.java)
    }
}
