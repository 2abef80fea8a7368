/*
 * Builds the Retrofit client for the promoted-item endpoints. The OkHttp client has 60-second read
 * and connect timeouts and adds Brotli, platform and version interceptors. It adds body logging
 * only when isDebuggable() returns true. Retrofit then uses the API_DOMAIN base URL and the
 * injected Moshi instance to convert JSON.
 */
package it.jalbedex.app.data.repository.abstracts.promoted

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.abstracts.promoted.network.PromotedAbstractApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object PromotedAbstractModule {
    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): PromotedAbstractApi {
        // OkHttp runs application interceptors in the order they are added, so the logger, added
        // last, sees the request after the other three have changed it.
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                if (isDebuggable()) {
                    addInterceptor(HttpLoggingInterceptor().apply {
                        // BODY level logs headers and full request and response bodies.
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                }
            }.build()

        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(PromotedAbstractApi::class.java)
    }
}
