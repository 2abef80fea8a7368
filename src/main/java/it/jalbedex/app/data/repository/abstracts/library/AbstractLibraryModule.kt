/*
 * Builds the single AbstractLibraryApi instance: an OkHttpClient with 60-second timeouts and a
 * fixed interceptor chain, plus body logging only when isDebuggable() is true, wrapped in Retrofit
 * with the shared Moshi instance for JSON and BuildConfig.API_DOMAIN as base URL.
 */
package it.jalbedex.app.data.repository.abstracts.library

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.abstracts.library.network.AbstractLibraryApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal object AbstractLibraryModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): AbstractLibraryApi {
        // Application interceptors run in the order added, so each request passes through
        // BrotliInterceptor, then PlatformInterceptor, then VersionInterceptor; the 60 seconds
        // applies separately to connecting and to each read.
        var builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
        if (isDebuggable()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            // Added last, so the log shows each request as the earlier interceptors left it; BODY
            // level logs headers and full bodies.
            builder = builder.addInterceptor(loggingInterceptor)
        }
        val client: OkHttpClient = builder.build()

        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
        return retrofit.create(AbstractLibraryApi::class.java)
    }
}
