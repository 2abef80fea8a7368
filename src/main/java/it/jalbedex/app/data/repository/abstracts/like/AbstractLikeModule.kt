/*
 * Builds the single AbstractFeedbackApi instance used by AbstractFeedbackRepositoryImpl. It
 * creates an OkHttpClient with 60-second timeouts and a fixed interceptor chain, adds body logging
 * only when isDebuggable() is true, and wraps the client in Retrofit with the shared Moshi
 * converter and BuildConfig.API_DOMAIN as base URL.
 */
package it.jalbedex.app.data.repository.abstracts.like

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.abstracts.like.network.AbstractFeedbackApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal object AbstractLikeModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): AbstractFeedbackApi {
        // Interceptors run in the order they are added: BrotliInterceptor first, then
        // PlatformInterceptor, then VersionInterceptor built from the application context.
        var builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
        if (isDebuggable()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            // Added after the other three, so the log shows each request as those interceptors
            // left it; BODY level includes headers and full bodies.
            builder = builder.addInterceptor(loggingInterceptor)
        }
        val client: OkHttpClient = builder.build()

        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
        // Retrofit generates the implementation from the interface annotations.
        return retrofit.create(AbstractFeedbackApi::class.java)
    }
}
