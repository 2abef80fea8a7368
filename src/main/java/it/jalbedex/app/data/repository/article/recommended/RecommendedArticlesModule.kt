/*
 * Builds the single RecommendedArticlesApi used by the recommendation repository. An OkHttp client
 * gets 60-second connect and read timeouts and a chain of interceptors, and body logging is added
 * only when isDebuggable() holds. Retrofit then binds the interface to BuildConfig.API_DOMAIN,
 * using Moshi for conversion.
 */
package it.jalbedex.app.data.repository.article.recommended

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.article.recommended.network.RecommendedArticlesApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object RecommendedArticlesModule {
    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): RecommendedArticlesApi {
        // Application interceptors run in the order they are added, so each later one sees the
        // request as changed by those before it.
        val okHttpBuilder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // Logging goes last so it records the request after the other interceptors have run; BODY
        // level prints full payloads.
        if (isDebuggable()) {
            okHttpBuilder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }

        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpBuilder.build())
            .build()
            .create(RecommendedArticlesApi::class.java)
    }
}
