/*
 * Supplies the AbTestApi through Dagger as a Retrofit client that is shared across the app.
 * Requests pass through Brotli, platform and version interceptors, and debuggable builds also log
 * full bodies. Responses are parsed with the injected Moshi.
 */
package it.jalbedex.app.data.repository.abtest

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.abtest.network.AbTestApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object AbTestModule {

    /**
     * Singleton means the OkHttp client and the Retrofit instance are built once and reused by
     * every injection.
     */
    @Singleton
    @Provides
    fun provideApi(@ApplicationContext context: Context, moshi: Moshi): AbTestApi {
        // Reads and connects each wait up to 60 seconds before failing.
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                // The logger is added last, so it sees each request after the earlier interceptors
                // have changed it; non-debuggable builds skip it.
                if (isDebuggable()) {
                    val loggingInterceptor = HttpLoggingInterceptor()
                    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                    addInterceptor(loggingInterceptor)
                }
            }
            .build()

        // Relative paths in AbTestApi resolve against BuildConfig.API_DOMAIN.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(AbTestApi::class.java)
    }

}
