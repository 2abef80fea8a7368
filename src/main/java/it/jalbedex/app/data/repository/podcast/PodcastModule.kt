/*
 * Builds the Retrofit-backed PodcastApi for the singleton component. It uses the injected Moshi
 * for JSON and an OkHttp client made only for this API, with fixed timeouts and three
 * interceptors, plus body logging in debuggable builds only.
 */
package it.jalbedex.app.data.repository.podcast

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
import it.jalbedex.app.data.repository.podcast.network.PodcastApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object PodcastModule {

    @Singleton
    @Provides
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): PodcastApi {
        val clientBuilder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // Logging is added last, so it sees each request after the earlier application
        // interceptors have changed it. BODY level logs headers and bodies, and the Authorization
        // value is redacted so tokens stay out of logs.
        if (isDebuggable()) {
            clientBuilder.addInterceptor(HttpLoggingInterceptor().also {
                it.level = HttpLoggingInterceptor.Level.BODY
                it.redactHeader("Authorization")
            })
        }

        val client = clientBuilder.build()
        // Retrofit resolves relative paths such as v1/podcasts against API_DOMAIN, which must end
        // in a slash or build() throws.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(PodcastApi::class.java)
    }

}
