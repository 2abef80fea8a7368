/*
 * Builds the AbstractApi that Hilt hands out: an OkHttp client with the app's interceptors and, on
 * debuggable builds, body logging, wrapped in Retrofit that reads JSON with the injected Moshi.
 */
package it.jalbedex.app.data.repository.abstracts.free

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
import it.jalbedex.app.data.repository.abstracts.free.network.AbstractApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@InstallIn(SingletonComponent::class)
@Module
object AbstractFreeModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): AbstractApi {

        // Read and connect waits allow 60 seconds each, while the write timeout keeps OkHttp's
        // default of 10 seconds.
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                // Full request/response logging only on debuggable builds
                if (isDebuggable()) {
                    // Interceptors run in the order added, so this logger sees requests after the
                    // others change them.
                    addInterceptor(
                        HttpLoggingInterceptor().apply {
                            // BODY prints headers and full bodies for every call.
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                }
            }
            .build()

        // Retrofit rejects a base URL without a trailing slash, and relative paths such as
        // v1/books/{id} resolve against it.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(AbstractApi::class.java)
    }
}
