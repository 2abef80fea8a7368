/*
 * Builds the one Retrofit client used to send article feedback. An OkHttpClient with 60-second
 * read and connect timeouts runs the Brotli, platform and version interceptors in that order, and
 * adds full logging on debuggable builds. Retrofit turns ArticleFeedbackApi calls into requests
 * against the configured API domain, converting bodies with the injected Moshi.
 */
package it.jalbedex.app.data.repository.article.feedback

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.VersionInterceptor
import it.jalbedex.app.data.repository.article.feedback.network.ArticleFeedbackApi
import it.jalbedex.app.data.utils.isDebuggable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object ArticleFeedbackModule {

	@Provides
	@Singleton
	fun provideApi(@ApplicationContext context: Context, moshi: Moshi): ArticleFeedbackApi {

		val okHttpClient = OkHttpClient
			.Builder()
			.readTimeout(60, TimeUnit.SECONDS)
			.connectTimeout(60, TimeUnit.SECONDS)
			.addInterceptor(BrotliInterceptor())
			.addInterceptor(PlatformInterceptor())
			.addInterceptor(VersionInterceptor(context))
			.apply {
				// The logger is added last, so it records each request after the earlier
				// interceptors have changed it; BODY level prints headers and bodies.
				if (isDebuggable()) {
					val interceptor = HttpLoggingInterceptor()
					interceptor.level = HttpLoggingInterceptor.Level.BODY

					addInterceptor(interceptor)
				}
			}
			.build()

		// Retrofit requires this base URL to end with a slash, and the relative paths in
		// ArticleFeedbackApi resolve against it.
		return Retrofit
			.Builder()
			.baseUrl(BuildConfig.API_DOMAIN)
			.addConverterFactory(MoshiConverterFactory.create(moshi))
			.client(okHttpClient)
			.build()
			.create(ArticleFeedbackApi::class.java)
	}
}
