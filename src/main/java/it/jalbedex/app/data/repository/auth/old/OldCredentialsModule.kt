/*
 * Builds the single OldCredentialsApi instance. It uses its own OkHttp client with 60-second read
 * and connect timeouts and the Brotli, platform and version interceptors, plus body logging in
 * debuggable builds. Requests go to BuildConfig.API_DOMAIN, and the injected Moshi converts bodies
 * both ways.
 */
package it.jalbedex.app.data.repository.auth.old

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.auth.old.network.OldCredentialsApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal object OldCredentialsModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): OldCredentialsApi {
        // This is a var because the logging interceptor may be appended below. OkHttp runs
        // application interceptors in the order they were added.
        var builder = OkHttpClient.Builder()
            .readTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
        // Body level logs whole request and response bodies, including the email and password sent
        // by checkOldCredential. It is added only when isDebuggable() returns true.
        if (isDebuggable()) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            builder = builder.addInterceptor(logging)
        }

        // @Singleton keeps this client and its interceptors to one instance per component.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(builder.build())
            .build()
            .create(OldCredentialsApi::class.java)
    }

}
