/*
 * Builds the Retrofit client for AbstractProgressApi as a singleton. It uses an OkHttp client with
 * 60-second read and connect timeouts and a fixed chain of interceptors, and Moshi for JSON
 * conversion. Both Moshi and the application context come from the graph, and the context is used
 * only by VersionInterceptor.
 */
package it.jalbedex.app.data.repository.abstracts.progress

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.abstracts.progress.network.AbstractProgressApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object AbstractProgressModule {
    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): AbstractProgressApi {
        // OkHttp runs application interceptors in the order they are added, so each request passes
        // Brotli, then Platform, then Version before any logging sees it.
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                // Body-level logging is added last and only when isDebuggable() is true, so it
                // records requests as the earlier interceptors left them.
                if (isDebuggable()) {
                    val loggingInterceptor = HttpLoggingInterceptor()
                    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                    addInterceptor(loggingInterceptor)
                }
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(httpClient)
            .build()
            .create(AbstractProgressApi::class.java)
    }
}
