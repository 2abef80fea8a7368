/*
 * Builds the client for the abstract-detail API. An OkHttp client with 60-second read and connect
 * timeouts and a fixed chain of interceptors is wrapped by Retrofit, using the injected Moshi for
 * conversion, and Retrofit then generates the AbstractDetailApi implementation. The provider has
 * no scope annotation, so Dagger calls it for every injection.
 */
package it.jalbedex.app.data.repository.abstracts.detail

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.abstracts.detail.network.AbstractDetailApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object AbstractDetailModule {

    @Provides
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): AbstractDetailApi {
        // Application interceptors run in the order they are added. The logging interceptor, added
        // last, therefore sees the request only after the three earlier interceptors have changed
        // it.
        return OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .also { okHttpClient: OkHttpClient.Builder ->
                if (isDebuggable()) {
                    okHttpClient.addInterceptor(
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                }
            }.build()
            .let {
                // The base URL comes from the data module's BuildConfig. Retrofit requires it to
                // end with a slash, otherwise build throws.
                Retrofit
                    .Builder()
                    .baseUrl(BuildConfig.API_DOMAIN)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .client(it)
                    .build()
            }
            .create(AbstractDetailApi::class.java)
    }
}
