/*
 * Checks how ErrorMapperImpl turns failures of AbstractDetailRepositoryImpl into the app's
 * exceptions. It also checks how AbstractProgressRepositoryImpl queues read progress while no host
 * can be resolved. One MockWebServer per test instance answers the online calls in the order its
 * responses were enqueued. All repositories share one ContentDatabase, which holds both the
 * abstract rows and the queue of progress requests. In the offline tests, setReadProgress must run
 * before sendOfflineProgress so that there is a queued request to send or to keep.
 */
package it.jalbedex.app.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.data.DataModule
import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.getJalbeDexApiService
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.error.ErrorMapperImpl
import it.jalbedex.app.data.repository.abstracts.detail.AbstractDetailRepositoryImpl
import it.jalbedex.app.data.repository.abstracts.progress.AbstractProgressRepositoryImpl
import it.jalbedex.app.data.repository.abstracts.progress.network.AbstractProgressApi
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.progress.EProgressSource
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Errors of the server mapped for the screens, and progress kept while the server can't be reached. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkErrorsAndOfflineTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val moshi = DataModule().provideMoshi()
    /**
     * The server starts when the test instance is built and gets a free local port; stop shuts it
     * down after each test.
     */
    private val server = MockWebServer().apply { start() }
    private val token = UserToken(id = 3, token = "access", refreshToken = "refresh", isNew = false, userVerified = true)
    private val database = DataModule().let {
        ContentDatabase(it.provideITDatabase(context), it.provideESDatabase(context), it.provideENDatabase(context))
    }
    /**
     * This interceptor passes the token through without refreshing it, so the Authorization header
     * carries "access" unchanged.
     */
    private val interceptor = object : ApiAuthErrorInterceptor {
        override suspend fun <T> execute(userToken: UserToken, extra: RequestExtra, block: suspend (UserToken) -> T) =
            block(userToken)
    }

    @After
    fun stop() = server.shutdown()

    /**
     * errorOf expects the block to throw. If it returns normally, the !! throws a
     * NullPointerException and fails the test; otherwise the exception is mapped as the screens
     * receive it.
     */
    private suspend fun errorOf(block: suspend () -> Unit) =
        ErrorMapperImpl(moshi).map(runCatching { block() }.exceptionOrNull()!!)

    @Test
    fun serverErrors_areMappedToTheAppsExceptions() = runBlocking {
        val repository = AbstractDetailRepositoryImpl(
            getJalbeDexApiService(context, server.url("/api/").toString(), moshi), interceptor, database
        )
        // The three fetches below take these responses in order: 403, then 400 with a message
        // body, then 500.
        server.enqueue(MockResponse().setResponseCode(403))
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"referred-already-subscribed"}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("boom"))

        assertTrue(errorOf { repository.fetch(token, ContentLanguage.IT, "bk-1") } is JalbeDexException.PremiumContentError)
        // The 400 response is mapped by the "message" field of its JSON body, not by its status
        // code alone.
        assertTrue(errorOf { repository.fetch(token, ContentLanguage.IT, "bk-1") } is JalbeDexException.ReferredAlreadySubscribed)
        // The 500 response has no matching case, so it becomes NetworkErrorHTTP, carrying the
        // request's method, bearer token, URL and raw body.
        val http = errorOf { repository.fetch(token, ContentLanguage.IT, "bk-1") } as JalbeDexException.NetworkErrorHTTP
        assertEquals(listOf(500, "GET", "Bearer access", "boom"), listOf(http.code, http.requestType, http.requestJwt, http.errorJsonBody))
        // The URL recorded in the error is the full request URL, the /api/ base URL followed by
        // v1/books/bk-1.
        assertEquals(server.url("/api/v1/books/bk-1").toString(), http.url)
        // An UnknownHostException is mapped directly, without any request being made.
        assertTrue(errorOf { throw UnknownHostException() } is JalbeDexException.NetworkErrorUnknownHost)

        // takeRequest returns the first recorded request, the 403 call. The headers checked below
        // must therefore be sent on every fetch.
        val request = server.takeRequest()
        // ContentLanguage.IT is sent as the Accept-Language value "it".
        assertEquals("it", request.getHeader("Accept-Language"))
        assertEquals("android", request.getHeader("x-client-platform"))
    }

    /** The progress repository of a device without network: no host resolves. */
    private fun offlineProgressRepository(): AbstractProgressRepositoryImpl {
        // The Dns resolver throws UnknownHostException for every hostname, so each call fails
        // before any connection is attempted, whatever the base URL.
        val offlineApi = Retrofit.Builder().baseUrl("http://offline.invalid/api/")
            .client(OkHttpClient.Builder().dns(object : Dns { override fun lookup(hostname: String) = throw UnknownHostException(hostname) }).build())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(AbstractProgressApi::class.java)
        // This repository shares the test's database, so progress it queues there can be read back
        // and then sent by the online repository.
        return AbstractProgressRepositoryImpl(offlineApi, interceptor, ErrorMapperImpl(moshi), database)
    }

    @Test
    fun readProgress_offline_isKeptLocallyAndSentOnceOnline() = runBlocking {
        val detail = AbstractDetail.mock()
        // The abstract must be in the database first so that the progress update has a row to
        // change.
        database.insertAbstract(ContentLanguage.IT, detail)
        val offline = offlineProgressRepository()

        // Passing readProgress.total sets the progress to the last chapter.
        val updated = offline.setReadProgress(token, ContentLanguage.IT, detail, detail.readProgress.total)

        // The progress is worked out locally: the last chapter completes the abstract.
        assertTrue(updated.currentProgress.completed)
        assertEquals(EProgressSource.READ, updated.currentProgress.source)
        // The new current chapter is written to the stored abstract even though the network call
        // failed.
        val stored = database.get(ContentLanguage.IT).abstractDao().getAbstractDetail(detail.id)!!.toAbstractDetail()!!
        assertEquals(detail.readProgress.total, stored.readProgress.current)

        // An empty JSON object is enough for the progress call to count as successful.
        server.enqueue(MockResponse().setBody("{}"))
        val online = AbstractProgressRepositoryImpl(
            getJalbeDexApiService(context, server.url("/api/").toString(), moshi), interceptor, ErrorMapperImpl(moshi), database
        )
        online.sendOfflineProgress(token, ContentLanguage.IT)

        val sent = server.takeRequest()
        // The path is built from the user id in the token, 3 here.
        assertEquals("/api/v1/users/3/read_progresses", sent.path)
        val body = sent.body.readUtf8()
        // The raw JSON body must carry the book id as a string and the chapter as a number; the
        // body itself is printed if the check fails.
        assertTrue(body, body.contains("\"book_id\":\"${detail.id}\"") && body.contains("\"chapter\":${detail.readProgress.total}"))
        // A successful send removes the request from the queue, leaving it empty.
        assertEquals(emptyList<Any>(), database.get(ContentLanguage.IT).abstractProgressRequestDao().getUpdateReadProgressRequests())
    }

    @Test
    fun readProgress_sentWhileStillOffline_staysQueued() = runBlocking {
        val detail = AbstractDetail.mock()
        database.insertAbstract(ContentLanguage.IT, detail)
        val offline = offlineProgressRepository()
        offline.setReadProgress(token, ContentLanguage.IT, detail, detail.readProgress.total)

        // Sending while no host resolves fails again. The queued request stays, so the count
        // remains 1 and is not doubled.
        offline.sendOfflineProgress(token, ContentLanguage.IT)

        assertEquals(1, database.get(ContentLanguage.IT).abstractProgressRequestDao().getUpdateReadProgressRequests().size)
    }
}
