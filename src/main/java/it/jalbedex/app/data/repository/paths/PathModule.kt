/*
 * Builds the PathsApi used for path requests. It combines an OkHttp client with long timeouts and
 * the app's request interceptors, Moshi for JSON conversion, and a base URL taken from build
 * config. Because the provider is @Singleton, the client and Retrofit instance are built once per
 * component and shared by every caller.
 */
package it.jalbedex.app.data.repository.paths

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.paths.network.PathsApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object PathModule {
    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): PathsApi {
        // Application interceptors run in the order they are added. The three app interceptors
        // therefore act before the logging interceptor added below, which then sees the request as
        // they changed it.
        var clientBuilder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // Body-level logging is attached only in debuggable builds, because it prints full
        // requests and responses.
        if (isDebuggable()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            clientBuilder = clientBuilder.addInterceptor(loggingInterceptor)
        }
        val client = clientBuilder.build()

        val retrofit =
            Retrofit.Builder()
                .baseUrl(BuildConfig.API_DOMAIN)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(client)
                .build()

        // Retrofit generates the PathsApi implementation from the interface's annotated methods.
        return retrofit.create(PathsApi::class.java)
    }
}
