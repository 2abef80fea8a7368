/*
 * Builds the singleton Retrofit service for abstract series requests. An OkHttp client gets
 * 60-second read and connect timeouts and a fixed interceptor chain: Brotli, platform and version
 * interceptors, plus body logging on debuggable builds. Retrofit then points that client at
 * BuildConfig.API_DOMAIN, with Moshi handling JSON conversion. Hilt supplies the application
 * context and the shared Moshi instance.
 */
package it.jalbedex.app.data.repository.abstracts.series

import android.content.Context

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.abstracts.series.network.AbstractsSeriesApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// Hilt dependencies
@Module
object AbstractSeriesModule {

    // Api
    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): AbstractsSeriesApi {
        // Interceptors run in the order they are added, so the logger, added last, sees each
        // request after the other three have changed it.
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                // Only debug version uses logging
                if (isDebuggable()) {
                    addInterceptor(HttpLoggingInterceptor().apply {
                        // BODY level logs headers and full bodies of both requests and responses.
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                }
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(AbstractsSeriesApi::class.java)
    }
}
