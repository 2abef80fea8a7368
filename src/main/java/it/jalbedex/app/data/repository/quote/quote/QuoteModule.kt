/*
 * Builds the single QuoteApi Retrofit client for the dependency graph. It first assembles an
 * OkHttpClient with 60-second read and connect timeouts and three custom interceptors. It then
 * hands that client to Retrofit, with the injected Moshi instance used for JSON conversion.
 * Because the provider is a singleton, the client and its interceptors are created once and shared
 * by every consumer.
 */
package it.jalbedex.app.data.repository.quote.quote

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.quote.network.QuoteApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object QuoteModule {

    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): QuoteApi {

        var builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // Logging is added only when isDebuggable() returns true. Because it is added last, it
        // sees each request after the earlier interceptors have changed it, and BODY level logs
        // headers and full bodies.
        if (isDebuggable()) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder = builder.addInterceptor(interceptor)
        }

        val client = builder.build()

        // Retrofit's baseUrl rejects an API_DOMAIN whose path does not end in a slash, and the
        // relative endpoint paths in QuoteApi resolve against it.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(QuoteApi::class.java)
    }
}
