/*
 * Builds the one SignInApi used for sign-in on its own OkHttp client. Requests pass through the
 * Brotli, platform and version interceptors, in that order, and through body logging in debuggable
 * builds. Moshi then converts the JSON.
 */
package it.jalbedex.app.data.repository.auth

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.auth.network.SignInApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal object AuthModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): SignInApi {

        // Read and connect timeouts are 60 seconds each, and the write timeout keeps OkHttp's
        // default. Interceptors run in the order they are added.
        val okHttpBuilder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(interceptor = BrotliInterceptor())
            .addInterceptor(interceptor = PlatformInterceptor())
            .addInterceptor(interceptor = VersionInterceptor(context))

        // This interceptor is added last, so each logged request already carries the earlier
        // interceptors' changes. The BODY level prints full request and response bodies.
        if (isDebuggable()) {
            okHttpBuilder.addInterceptor(
                HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
            )
        }

        val okHttpClient = okHttpBuilder.build()

        // Retrofit rejects a base URL whose path does not end in a slash, so API_DOMAIN must end
        // with one.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(SignInApi::class.java)
    }
}
