/*
 * Builds the Retrofit client for StatisticsApi as a singleton, so one HTTP client and API instance
 * are shared by every injection. It combines the application context, the injected Moshi instance
 * and the base domain from BuildConfig. An OkHttp client with fixed timeouts and a chain of
 * interceptors sits under Retrofit, and Moshi handles JSON conversion for each request and
 * response.
 */
package it.jalbedex.app.data.repository.statistics

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.statistics.network.StatisticsApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object StatisticsModule {
    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): StatisticsApi {
        // Read and connect timeouts are both 60 seconds. The three custom interceptors run in the
        // order added, and each request passes through them before reaching the network.
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context = context))
            .apply {
                // Body-level logging is added only in debuggable builds. Because it is added last,
                // it logs each request after the earlier interceptors have changed it.
                if (isDebuggable()) {
                    addInterceptor(
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                }
            }
            .build()

        // baseUrl must be a valid absolute URL, or Retrofit throws while this provider runs.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(StatisticsApi::class.java)
    }
}
