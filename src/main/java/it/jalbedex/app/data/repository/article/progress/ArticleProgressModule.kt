/*
 * Builds the singleton Retrofit client for ArticleProgressApi. It is an OkHttp client with long
 * timeouts and a fixed interceptor chain, wrapped by Retrofit with the injected Moshi for JSON
 * conversion. The application context is passed only to the version interceptor.
 */
package it.jalbedex.app.data.repository.article.progress

import android.content.Context

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.article.progress.network.ArticleProgressApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal object ArticleProgressModule {

    /**
     * Singleton scope means the OkHttp client and API instance are built once and shared by every
     * injection in the component, rather than each getting its own client.
     */
    @Provides
    @Singleton
    fun provideApi(
            @ApplicationContext context: Context,
            moshi: Moshi
    ): ArticleProgressApi {
        // Read and connect timeouts are each 60 seconds. Interceptors run in the order added, so
        // the logging one, added last, sees each request after the three before it have run.
        val client = OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(BrotliInterceptor())
                .addInterceptor(PlatformInterceptor())
                .addInterceptor(VersionInterceptor(context))
                .apply {
                    // Full request/response logging only in debuggable builds
                    if (isDebuggable()) {
                        val loggingInterceptor = HttpLoggingInterceptor()
                        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                        addInterceptor(loggingInterceptor)
                    }
                }
                .build()

        // Endpoint paths resolve against API_DOMAIN from the generated BuildConfig.
        return Retrofit.Builder()
                .baseUrl(BuildConfig.API_DOMAIN)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(client)
                .build()
                .create(ArticleProgressApi::class.java)
    }

}
