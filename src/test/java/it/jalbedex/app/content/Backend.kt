package it.jalbedex.app.content

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.data.DataModule
import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.error.ErrorMapperImpl
import it.jalbedex.app.data.repository.auth.AuthModule
import it.jalbedex.app.data.repository.auth.AuthRepositoryImpl
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCaseImpl
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.firebase_auth.Firebase
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * The data layer against the backend stand-in for the content view models: a user signed up
 * there, its token and language, and the app's own API modules and databases.
 */
object Backend {
    val context: Context get() = ApplicationProvider.getApplicationContext<Application>()
    val moshi = DataModule().provideMoshi()
    val errorMapper = ErrorMapperImpl(moshi)

    /** Runs each call with the token as given, as the app's interceptor does while it is valid. */
    val interceptor = object : ApiAuthErrorInterceptor {
        override suspend fun <T> execute(userToken: UserToken, extra: RequestExtra, block: suspend (UserToken) -> T) =
            block(userToken)
    }

    /** A new reader signed up on the stand-in. */
    fun signUp(): UserToken = runBlocking {
        Firebase.signUpWithFirebaseEmailPassword("reader${System.nanoTime()}@mail.example", "secret123")
        AuthRepositoryImpl(AuthModule.provideApi(context, moshi)).signIn(AppLanguage.EN, null)
    }

    fun tokens(token: UserToken) = GetUserTokenUseCase(fake("getUserToken" to { token }))
    fun english(token: UserToken) = GetContentLanguageUseCaseImpl(fake("get" to { ContentLanguage.EN }), tokens(token))

    fun database(): ContentDatabase = DataModule().let {
        ContentDatabase(it.provideITDatabase(context), it.provideESDatabase(context), it.provideENDatabase(context))
    }

    val noAnalytics = object : LogAnalyticsEventUseCase {
        override suspend fun invoke(event: AnalyticsEvent, provider: Array<EAnalyticsProvider>, numLiked: Int?) = Unit
    }
    val noScreens = LogScreenUseCase(fake("logScreen" to { }))

    /** Lets the main looper run until the condition holds; network calls run meanwhile. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Lets the main looper run for a while, so that work queued after a change runs too. */
    fun settle(millis: Long = 300) = repeat((millis / 10).toInt()) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Clears the test's view models when it ends, as leaving their screen does, then gives the calls
 * already on the wire a moment to land: one still running when the next test resets Android would
 * fail there on a thread of OkHttp's and stop the test JVM.
 */
class ViewModels : ExternalResource() {
    private val store = ViewModelStore()
    fun <T : ViewModel> keep(viewModel: T): T = viewModel.also { store.put("${store.keys().size}", it) }
    override fun after() {
        store.clear()
        Thread.sleep(500)
    }
}
