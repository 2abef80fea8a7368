/*
 * Builds the Retrofit-backed RefreshTokenApi as an app-wide singleton. It uses its own
 * OkHttpClient with 60-second read and connect timeouts and the Brotli, platform and version
 * interceptors. Full body logging is added only in debuggable builds, and responses are parsed
 * with the injected Moshi.
 */
package it.jalbedex.app.data.repository.auth.token.refresh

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
import it.jalbedex.app.data.repository.auth.token.refresh.network.RefreshTokenApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object RefreshTokenModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): RefreshTokenApi {
        // This is a var so the logging interceptor can be appended below. OkHttp runs interceptors
        // in the order they are added, so these three run before the logger.
        var builder =
            OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(BrotliInterceptor())
                .addInterceptor(PlatformInterceptor())
                .addInterceptor(VersionInterceptor(context))

        // BODY level logs full request and response bodies, and here the request body carries the
        // refresh token.
        if (isDebuggable()) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder = builder.addInterceptor(interceptor)
        }
        val client = builder.build()
        // Retrofit rejects a base URL that does not end with a slash, and the paths in
        // RefreshTokenApi resolve against this base URL.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(RefreshTokenApi::class.java)
    }
}
