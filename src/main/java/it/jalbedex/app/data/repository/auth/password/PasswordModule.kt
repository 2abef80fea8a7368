/*
 * Builds the single PasswordApi instance. It is an OkHttp client with 60-second read and connect
 * timeouts and three custom interceptors, plus body logging in debuggable builds, wrapped in
 * Retrofit with the Moshi converter against BuildConfig.API_DOMAIN. Singleton scope means the
 * client is built once and shared.
 */
package it.jalbedex.app.data.repository.auth.password

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.auth.password.network.PasswordApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object PasswordModule {
    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): PasswordApi {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // Added last, the logger sees each request after the three earlier interceptors have run.
        // BODY level prints headers and full bodies, so it is added only in debuggable builds.
        if (isDebuggable()) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(interceptor)
        }

        val client: OkHttpClient = builder.build()

        // The Moshi instance from the graph serializes ResetPasswordRequest bodies.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(PasswordApi::class.java)
    }
}
