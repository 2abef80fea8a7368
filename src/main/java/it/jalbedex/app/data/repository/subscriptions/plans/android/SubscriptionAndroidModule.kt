/*
 * Builds the Retrofit client for SubscriptionAndroidApi. An OkHttp client with 60-second connect
 * and read timeouts runs a chain of interceptors, and adds body logging in debuggable builds.
 * Retrofit points that client at BuildConfig.API_DOMAIN and decodes with the injected Moshi.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.android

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
import it.jalbedex.app.data.repository.subscriptions.plans.android.network.SubscriptionAndroidApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object SubscriptionAndroidModule {

    /**
     * Unscoped, so each injection of the API runs this again and builds a new OkHttpClient and
     * Retrofit.
     */
    @Provides
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): SubscriptionAndroidApi {
        // Interceptors run in the order added: Brotli, Platform, Version, then logging.
        val okhttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                // Full request/response logging only in debuggable builds
                if (isDebuggable()) {
                    // Being last, it logs requests as the earlier interceptors left them, and
                    // responses before those interceptors handle them.
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                }
            }
            .build()

        // Retrofit throws here if the base URL's path doesn't end in a slash.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okhttpClient)
            .build()
            .create(SubscriptionAndroidApi::class.java)
    }
}
