/*
 * Runs the sign-in, abstract detail and refresh token repositories over HTTP, with each API built
 * by its module. Every test signs a new user up with Firebase and signs in through
 * AuthRepositoryImpl to get a UserToken. The interceptor hands that token straight to each call.
 * The first test fetches a book, checks how it was mapped and reads it back from the content
 * database. The second refreshes the token and checks that the used refresh token is refused.
 */
package it.jalbedex.app.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.data.DataModule
import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.detail.AbstractDetailModule
import it.jalbedex.app.data.repository.abstracts.detail.AbstractDetailRepositoryImpl
import it.jalbedex.app.data.repository.auth.AuthModule
import it.jalbedex.app.data.repository.auth.AuthRepositoryImpl
import it.jalbedex.app.data.repository.auth.token.refresh.RefreshTokenModule
import it.jalbedex.app.data.repository.auth.token.refresh.RefreshTokenRepositoryImpl
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.firebase_auth.Firebase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * Repositories against the backend stand-in, their APIs built by the modules against the base URL
 * of BuildConfig that JalbeDexTestRunner points at it.
 */
@RunWith(JalbeDexTestRunner::class)
@Config(application = Application::class)
class BackendRepositoriesTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same Moshi instance DataModule provides to the app, so responses are parsed with the
     * app's adapters.
     */
    private val moshi = DataModule().provideMoshi()

    /** Runs the block with the token as given, as the app's interceptor does while it is valid. */
    private val interceptor = object : ApiAuthErrorInterceptor {
        // It never refreshes or retries, so any exception thrown by the block reaches the test
        // unchanged.
        override suspend fun <T> execute(userToken: UserToken, extra: RequestExtra, block: suspend (UserToken) -> T) =
            block(userToken)
    }

    private suspend fun signUp(): UserToken {
        // System.nanoTime makes each address new, so the sign-up creates a fresh account and
        // isFirstAuth is expected to be true.
        val auth = Firebase.signUpWithFirebaseEmailPassword("reader${System.nanoTime()}@mail.example", "secret123")
        // Without an AuthResult no verification email is asked for.
        return AuthRepositoryImpl(AuthModule.provideApi(context, moshi)).signIn(AppLanguage.EN, null)
            .also { assertTrue(auth.isFirstAuth == true) }
    }

    @Test
    fun abstractDetail_isMappedFromTheServer_cachedAndReadBackOffline() = runBlocking {
        val token = signUp()
        val module = DataModule()
        val database = ContentDatabase(
            module.provideITDatabase(context), module.provideESDatabase(context), module.provideENDatabase(context)
        )
        val repository = AbstractDetailRepositoryImpl(AbstractDetailModule.provideApi(context, moshi), interceptor, database)

        // The detail is fetched over the network for the English content with the new user's
        // token. Calling load afterwards finds it in the database with no further request.
        val detail = repository.fetch(token, ContentLanguage.EN, "bk-01")

        assertEquals("Meditations", detail.title)
        assertTrue(detail.chapters.isNotEmpty() && detail.chapters.all { it.body.isNotEmpty() })
        assertEquals(listOf("ex-1"), detail.experts.map { it.id })
        // Related rows come back in the database's order.
        val cached = repository.load("bk-01", ContentLanguage.EN)
        // Both sides sort their tags by id before comparing, because the database may return tags
        // in another order than the server.
        assertEquals(detail.copy(tags = detail.tags.sortedBy { it.id }), cached?.copy(tags = cached.tags.sortedBy { it.id }))
    }

    @Test
    fun refreshToken_givesNewTokens_andTheUsedRefreshTokenIsRefused() = runBlocking {
        val token = signUp()
        val repository = RefreshTokenRepositoryImpl(RefreshTokenModule.provideApi(context, moshi))

        // Exchanges the token's refresh token for a new pair; both new values must differ from the
        // old ones.
        val refreshed = repository.refreshToken(token)

        assertNotEquals(token.token, refreshed.accessToken)
        assertNotEquals(token.refreshToken, refreshed.refreshToken)
        // This repeats the call with the original, already used refresh token. If the failure is
        // anything other than an HttpException, the cast below fails the test.
        val reused = runCatching { repository.refreshToken(token) }.exceptionOrNull()
        assertEquals(401, (reused as HttpException).code())
    }
}
