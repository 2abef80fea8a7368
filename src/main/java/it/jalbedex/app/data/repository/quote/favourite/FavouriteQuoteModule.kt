/*
 * Builds the single FavouriteQuoteApi instance: an OkHttp client with compression, platform and
 * version interceptors feeds a Retrofit instance that decodes JSON with the injected Moshi.
 * Because provideApi is @Singleton in SingletonComponent, the client and Retrofit are created once
 * and shared by every injection of the API.
 */
package it.jalbedex.app.data.repository.quote.favourite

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
import it.jalbedex.app.data.repository.quote.network.FavouriteQuoteApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object FavouriteQuoteModule {

    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): FavouriteQuoteApi {
        val httpClient = OkHttpClient
            .Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                // Body-level logging is added only for debuggable builds, and because it is added
                // last it logs each request after the earlier interceptors have run on it.
                if (isDebuggable()) {
                    val logging = HttpLoggingInterceptor()
                    logging.level = HttpLoggingInterceptor.Level.BODY
                    addInterceptor(logging)
                }
            }
            .build()

        // BuildConfig.API_DOMAIN is the base URL that the relative endpoint paths of
        // FavouriteQuoteApi resolve against.
        val retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(httpClient)
            .build()

        return retrofit.create(FavouriteQuoteApi::class.java)
    }
}
