/*
 * Builds the singleton SkillApi used for skill requests. It sets up an OkHttp client with
 * 60-second read and connect timeouts and three fixed interceptors, and adds body logging only in
 * debuggable builds. Retrofit wraps that client, points it at BuildConfig.API_DOMAIN and uses
 * Moshi for JSON. Dagger calls provideApi once per singleton component, injecting the application
 * context and the shared Moshi instance.
 */
package it.jalbedex.app.data.repository.skill

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.skill.network.SkillApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object SkillModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): SkillApi {

        // This is a var because the debug branch reassigns the builder; interceptors run in the
        // order they are added.
        var clientBuilder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))

        if (isDebuggable()) {
            clientBuilder = clientBuilder.addInterceptor(
                HttpLoggingInterceptor().apply {
                    // BODY logs request and response headers as well as full bodies.
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
        }

        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(clientBuilder.build())
            .build()
            .create(SkillApi::class.java)
    }
}
