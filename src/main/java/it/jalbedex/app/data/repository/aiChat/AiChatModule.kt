/*
 * Builds the single Retrofit AiChatApi for the AI domain on an OkHttp client with Brotli, platform
 * and version interceptors, long timeouts and, in debuggable builds, full body logging.
 */
package it.jalbedex.app.data.repository.aiChat

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.Module
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.aiChat.network.AiChatApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal object AiChatModule {
    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): AiChatApi {
        // Read and connect timeouts are 60 seconds each.
        var builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        // BODY level logs headers and full request and response bodies, so it is added only when
        // isDebuggable() is true.
        if (isDebuggable()) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY

            builder = builder.addInterceptor(logging)
        }

        val client = builder.build()

        // Moshi converts JSON bodies, and the client built above carries every request.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_AI_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(AiChatApi::class.java)
    }
}
