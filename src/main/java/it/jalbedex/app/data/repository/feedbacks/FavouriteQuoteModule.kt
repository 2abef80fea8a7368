/*
 * Builds the FeedbacksApi client for dependency injection. The injected context and Moshi feed an
 * OkHttp client with custom interceptors and a Moshi JSON converter. Retrofit then generates the
 * interface implementation. Because the provider is a singleton, every consumer shares one API
 * object and its HTTP client.
 */
package it.jalbedex.app.data.repository.feedbacks

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.feedbacks.network.FeedbacksApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object FavouriteQuoteModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi

    ): FeedbacksApi {
        // Read and connect timeouts are each 60 seconds. Application interceptors run in the order
        // they are added, so the logging one, added last, sees each request after the other three
        // have run.
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                if (isDebuggable()) {
                    val httpLoggingInterceptor: HttpLoggingInterceptor =
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    addInterceptor(httpLoggingInterceptor)
                }
            }
            .build()
        // Retrofit rejects a base URL that does not end in a slash, so BuildConfig.API_DOMAIN must
        // end with one.
        val retrofit: Retrofit = Retrofit
            .Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(FeedbacksApi::class.java)
    }
}
