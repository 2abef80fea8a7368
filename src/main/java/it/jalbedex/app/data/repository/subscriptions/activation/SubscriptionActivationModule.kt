/*
 * Builds the single SubscriptionActivationApi instance used by the activation repository. An
 * OkHttp client gets 60-second read and connect timeouts and three application interceptors.
 * Debuggable builds also get a logger. Retrofit then binds the interface to the build-configured
 * API domain and uses the shared Moshi instance to write request bodies as JSON. Because of
 * @Singleton, the client and its interceptors are built once per component.
 */
package it.jalbedex.app.data.repository.subscriptions.activation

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
import it.jalbedex.app.data.repository.subscriptions.activation.network.SubscriptionActivationApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
internal object SubscriptionActivationModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): SubscriptionActivationApi {
        // The builder is held in a var so the debug branch can append to it; application
        // interceptors run in the order they are added.
        var client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // BODY logs full headers and bodies, including the Authorization bearer token and the
        // purchase token, so it is attached only when isDebuggable() is true.
        if (isDebuggable()) {
            val interceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            client = client.addInterceptor(interceptor)
        }

        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client.build())
            .build()
            .create(SubscriptionActivationApi::class.java)
    }
}
