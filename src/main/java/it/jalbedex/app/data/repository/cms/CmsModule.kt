/*
 * Builds the single CmsApi instance: an OkHttp client with Brotli, platform and version
 * interceptors plus debug-only body logging, wrapped in Retrofit with a Moshi converter. Because
 * of @Singleton, Hilt calls provideApi once for the app, and every CmsApi consumer shares that
 * client.
 */
package it.jalbedex.app.data.repository.cms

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
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object CmsModule {

    @Singleton
    @Provides
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): CmsApi {
        // Interceptors run in the order they are added, so the logging interceptor, appended last,
        // sees each request after the other three have altered it. Both timeouts are 60 seconds.
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                // Body-level logging prints full payloads, so it is attached only when
                // isDebuggable() returns true.
                if (isDebuggable()) {
                    addInterceptor(
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                            // Keep bearer tokens out of the debug log
                            redactHeader("Authorization")
                        },
                    )
                }
            }
            .build()

        // Relative paths in CmsApi resolve against BuildConfig.API_DOMAIN, which Retrofit requires
        // to end with a slash.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(CmsApi::class.java)
    }
}
