/*
 * Provides two app-wide Retrofit services that parse JSON through the injected Moshi: TheUpdateApi
 * on the API domain and WebAppApi on the web-app domain. Each provider builds its own OkHttp
 * client with the same 60-second timeouts and the same Brotli, platform and version interceptors.
 * A body logger is added only in debuggable builds. With @Singleton, each provider runs once and
 * later injections reuse its result.
 */
package it.jalbedex.app.data.repository.theupdate

import android.content.Context

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.theupdate.network.TheUpdateApi
import it.jalbedex.app.data.repository.theupdate.network.WebAppApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal object TheUpdateModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): TheUpdateApi {
        val api = BuildConfig.API_DOMAIN

        // Application interceptors run in the order they are added, so the debug logger added
        // later sees each request after these three have acted on it.
        var okHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        if (isDebuggable()) {
            val logger = HttpLoggingInterceptor()
                .apply { level = HttpLoggingInterceptor.Level.BODY }
            okHttpClient = okHttpClient.addInterceptor(logger)
        }

        val client = okHttpClient.build()

        // Relative paths in TheUpdateApi, such as v2/theupdates/{id}, resolve against this base
        // URL, and Retrofit rejects a base URL that does not end with a slash.
        return Retrofit.Builder()
            .baseUrl(api)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(TheUpdateApi::class.java)
    }

    @Provides
    @Singleton
    fun provideWebAppApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): WebAppApi {
        // Uses the same setup as provideApi, but builds a separate client instance, so the two
        // services do not share a connection pool or dispatcher.
        var okHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        if (isDebuggable()) {
            val logger = HttpLoggingInterceptor()
                .apply { level = HttpLoggingInterceptor.Level.BODY }
            okHttpClient = okHttpClient.addInterceptor(logger)
        }

        val client = okHttpClient.build()

        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_WEBAPP_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(WebAppApi::class.java)
    }
}
