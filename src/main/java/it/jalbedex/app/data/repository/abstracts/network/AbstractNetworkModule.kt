/*
 * Hilt module that builds the search API from the shared Moshi instance and application context.
 * It assembles an OkHttp client with 60-second read and connect timeouts and three fixed
 * interceptors, adds body logging only in debuggable builds, then binds Retrofit to the configured
 * API domain with Moshi conversion. The Singleton scope means one client and API instance are
 * shared per component.
 */
package it.jalbedex.app.data.repository.abstracts.network

import android.content.Context

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object AbstractNetworkModule {

    @Singleton
    @Provides
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): AbstractSearchApi {
        // A var because the debug branch reassigns it; interceptors run in the order they are
        // added.
        var okHttpClientBuilder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        if (isDebuggable()) {
            val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            // Added last, so it logs each request after the earlier interceptors have changed it.
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(httpLoggingInterceptor)
        }

        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClientBuilder.build())
            .build()
            .create(AbstractSearchApi::class.java)
    }
}
