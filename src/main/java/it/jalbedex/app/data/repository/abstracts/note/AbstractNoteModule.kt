/*
 * Builds the note API client and hands it to Hilt as a singleton. The OkHttp client gets 60-second
 * read and connect timeouts and three interceptors, plus full body logging only in debuggable
 * builds. Retrofit then points it at the configured domain and converts bodies with the injected
 * Moshi.
 */
package it.jalbedex.app.data.repository.abstracts.note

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
import it.jalbedex.app.data.repository.abstracts.note.network.AbstractNoteApi
import it.jalbedex.app.data.utils.isDebuggable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
internal object AbstractNoteModule {
    @Singleton
    @Provides
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): AbstractNoteApi {
        // Interceptors run in the order they are added. In debug builds the logger comes last, so
        // it sees each request after the Brotli, platform and version interceptors have changed
        // it.
        val httpMetrics = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // The shared builder is changed in place, so the logger joins the same client before
        // build(). BODY level records full request and response bodies.
        val client = if (isDebuggable()) {
            httpMetrics
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
                .build()
        } else {
            httpMetrics.build()
        }

        // Converting through the injected Moshi means that any adapters registered on it also
        // apply to note requests and responses.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(AbstractNoteApi::class.java)
    }
}
