/*
 * Builds RecommendedAbstractApi from an OkHttpClient with long timeouts and an ordered interceptor
 * chain, plus a Retrofit instance that targets the build's API domain and parses JSON with the
 * injected Moshi. Because of @Singleton, the component creates this client once rather than once
 * per injection.
 */
package it.jalbedex.app.data.repository.abstracts.recommended

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.abstracts.recommended.network.RecommendedAbstractApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object RecommendedAbstractsModule {
    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): RecommendedAbstractApi {
        // Read and connect waits are raised to 60 seconds, while the write timeout keeps OkHttp's
        // default.
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .apply {
                // Application interceptors run in the order they are added, so each one sees the
                // request as changed by those above it.
                addInterceptor(BrotliInterceptor())
                addInterceptor(PlatformInterceptor())
                addInterceptor(VersionInterceptor(context))

                // Logging is added last, so it records the request after the other three
                // interceptors change it.
                if (isDebuggable()) {
                    addInterceptor(
                        interceptor = HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                }
            }.build()

        // Relative paths in the API interface resolve against this base URL, and Retrofit rejects
        // a base URL whose path doesn't end in a slash.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(RecommendedAbstractApi::class.java)
    }
}
