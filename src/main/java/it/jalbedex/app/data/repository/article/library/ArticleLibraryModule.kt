/*
 * Builds the Retrofit client for the article library endpoints. It uses an OkHttp client with
 * 60-second read and connect timeouts, header interceptors, a Moshi converter and the base URL
 * from build config. @Singleton keeps one instance shared by all consumers.
 */
package it.jalbedex.app.data.repository.article.library

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.article.library.network.ArticleLibraryApi
import it.jalbedex.app.data.utils.isDebuggable
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
object ArticleLibraryModule {

    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): ArticleLibraryApi {
        // Application interceptors run in the order they are added. The logging interceptor, added
        // last, therefore logs requests after the Brotli, platform and version interceptors have
        // handled them.
        val httpClientBuilder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // BODY level prints full request and response bodies, so this interceptor is attached only
        // in debuggable builds.
        if (isDebuggable()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            httpClientBuilder.addInterceptor(loggingInterceptor)
        }

        val httpClient = httpClientBuilder.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(httpClient)
            .build()
        // Retrofit generates the implementation of ArticleLibraryApi from its annotations.
        return retrofit.create(ArticleLibraryApi::class.java)
    }

}
