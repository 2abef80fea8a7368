/*
 * Provides one application-wide SubscriptionUserApi that Retrofit generates from the interface.
 * provideApi first builds an OkHttp client with 60-second read and connect timeouts and the
 * Brotli, platform and version interceptors. It then hands that client to a Retrofit instance
 * whose base URL comes from BuildConfig.API_DOMAIN and whose JSON conversion uses the injected
 * Moshi.
 */
package it.jalbedex.app.data.repository.subscriptions.user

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
import it.jalbedex.app.data.repository.subscriptions.user.network.SubscriptionUserApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object SubscriptionUserModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): SubscriptionUserApi {
        // Interceptors run in the order they are added. The logging interceptor, when present,
        // therefore comes last and sees each request after the earlier interceptors have changed
        // it.
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                // Full request and response bodies, with headers, are logged only when
                // isDebuggable() returns true.
                if (isDebuggable()) {
                    addInterceptor(
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        },
                    )
                }
            }.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()

        return retrofit.create(SubscriptionUserApi::class.java)
    }
}
