/*
 * Builds the CategoryApi for the app: an OkHttp client with long timeouts and custom interceptors,
 * wrapped by Retrofit using the injected Moshi for JSON. Because of @Singleton, Hilt runs
 * provideApi once and shares the result.
 */
package it.jalbedex.app.data.repository.category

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
import it.jalbedex.app.data.repository.category.network.CategoryApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object CategoriesModule {

    @Provides
    @Singleton
    fun provideApi(
        @ApplicationContext
        context: Context,
        moshi: Moshi
    ): CategoryApi {
        // Read and connect timeouts are both 60 seconds. Interceptors run in the order they are
        // added, so the version interceptor, which needs the application context, sees each
        // request after the Brotli and platform interceptors.
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor())
            .addInterceptor(PlatformInterceptor())
            .addInterceptor(VersionInterceptor(context))
            .apply {
                // Body-level logging prints full headers and bodies, so it is added only when
                // isDebuggable() is true. It goes last so that it logs each request as the earlier
                // interceptors left it.
                if (isDebuggable()) {
                    val interceptor = HttpLoggingInterceptor()
                    interceptor.level = HttpLoggingInterceptor.Level.BODY
                    addInterceptor(interceptor)
                }
            }
            .build()

        // Relative paths in CategoryApi resolve against BuildConfig.API_DOMAIN, and Retrofit
        // rejects a base URL that does not end in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.API_DOMAIN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()

        return retrofit.create(CategoryApi::class.java)
    }
}
