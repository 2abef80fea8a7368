/*
 * Builds the Retrofit client for the email-type endpoint: an OkHttp client with fixed timeouts and
 * request interceptors, full-body logging only in debuggable builds, and Moshi for JSON against
 * the configured API domain. Hilt calls provideApi and keeps the result as an application-wide
 * singleton.
 */
package it.jalbedex.app.data.repository.auth.type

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
import it.jalbedex.app.data.repository.auth.type.network.EmailTypeApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object EmailTypeModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): EmailTypeApi {
        // OkHttp runs application interceptors in the order they are added, so logging, added
        // last, sees the headers the earlier interceptors set.
        val okHttpClientBuilder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // BODY level prints whole requests and responses, so it is added only when the build is
        // debuggable.
        if (isDebuggable()) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            okHttpClientBuilder.addInterceptor(interceptor)
        }


        val okHttpClient = okHttpClientBuilder.build()

        // Retrofit rejects a base URL that does not end with a slash, so API_DOMAIN must end with
        // one.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(EmailTypeApi::class.java)
    }

}
