/*
 * Builds the single Retrofit API for article search. It first sets up an OkHttp client with
 * 60-second read and connect timeouts and the Brotli, platform and version interceptors, and adds
 * body logging in debuggable builds. It then creates a Moshi-backed Retrofit instance against the
 * configured API domain.
 */
package it.jalbedex.app.data.repository.article.search

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.article.search.network.ArticleSearchApi
import it.jalbedex.app.data.utils.isDebuggable
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
internal object ArticleSearchModule {

    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): ArticleSearchApi {
        // The builder stays a var so the debug logging interceptor can be added before build, and
        // interceptors run in the order they are added.
        var client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // BODY level logs full request and response bodies, so it is added only when the build is
        // debuggable.
        if (isDebuggable()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            client = client.addInterceptor(loggingInterceptor)
        }

        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client.build())
            .build()
        // Retrofit generates the ArticleSearchApi implementation, and @Singleton makes Dagger
        // reuse this one instance and its OkHttp client for every injection.
        return retrofit.create(ArticleSearchApi::class.java)
    }
}
