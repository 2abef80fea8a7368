/*
 * Dagger providers for the two Retrofit analytics APIs, each kept as a singleton. Each provider
 * builds its own OkHttp client with the same timeouts and interceptors, adds body logging only in
 * debuggable builds, and points Retrofit at the same API domain with the injected Moshi for JSON.
 * The clients are separate objects, so changing one provider's setup leaves the other unchanged.
 */
package it.jalbedex.app.data.repository.analytics

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.analytics.network.AnalyticsApi
import it.jalbedex.app.data.repository.analytics.network.NewAnalyticsApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object AnalyticsModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): AnalyticsApi {
        // Interceptors run in the order added, so a logger added below sees each request after
        // these three have handled it.
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // BODY level writes full request and response bodies to the log, so it is limited to
        // debuggable builds.
        if (isDebuggable()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            httpClient
                .addInterceptor(loggingInterceptor)
        }
        // Built only after the optional logger is added, since later changes to the builder would
        // not reach this client.
        val client = httpClient.build()
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(AnalyticsApi::class.java)
    }

    /**
     * The user-funnel events API, on a client built like the one above.
     */
    @Provides
    @Singleton
    fun provideNewApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): NewAnalyticsApi {
        // Mirrors provideApi's client; keep the two in step when changing timeouts or
        // interceptors.
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
        if (isDebuggable()) {
            httpClient.addInterceptor(
                HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
            )
        }
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(httpClient.build())
            .build()
            .create(NewAnalyticsApi::class.java)
    }
}
