/*
 * Provides one TagApi per singleton component. An OkHttp client with fixed timeouts and request
 * interceptors is wrapped in Retrofit, pointed at the API domain, and uses Moshi to parse response
 * bodies.
 */
package it.jalbedex.app.data.repository.tag

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.tag.network.TagApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal object TagModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): TagApi {
        // Application interceptors run in the order they are added: Brotli, then platform, then
        // version, and the version one needs the application context.
        var builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
        // Body-level logging is attached only in debuggable builds. Because it is added last, it
        // logs requests after the other interceptors have changed them.
        if (isDebuggable()) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder = builder.addInterceptor(interceptor)
        }
        val client = builder.build()
        // The base URL comes from BuildConfig.API_DOMAIN, and the injected Moshi instance converts
        // response bodies.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(TagApi::class.java)
    }
}
