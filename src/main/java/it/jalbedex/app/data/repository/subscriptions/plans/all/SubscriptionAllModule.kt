/*
 * Builds the network layer for the subscription-plan endpoint. It sets up an OkHttp client with
 * 60-second read and connect timeouts and a fixed interceptor chain. It then wraps that client in
 * a Retrofit instance rooted at BuildConfig.API_DOMAIN that decodes JSON with the injected Moshi.
 * The provider has no scope annotation, so each injection builds a new client.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.all

import android.content.Context

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.subscriptions.plans.all.network.SubscriptionAllApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object SubscriptionAllModule {

    @Provides
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): SubscriptionAllApi {
        val client = with(OkHttpClient.Builder()) {
            readTimeout(60, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)
            // Interceptors run in the order they are added.
            addInterceptor(BrotliInterceptor())
            addInterceptor(PlatformInterceptor())
            addInterceptor(VersionInterceptor(context))
            // Added last and only in debuggable builds, so it logs requests after the earlier
            // interceptors have changed them. BODY level prints full headers and bodies.
            if (isDebuggable()) addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
                // keep the bearer token out of the logs
                redactHeader("Authorization")
            })
            build()
        }

        // Retrofit rejects a base URL that does not end with '/'. The relative path declared in
        // SubscriptionAllApi is resolved against it.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(SubscriptionAllApi::class.java)
    }
}
