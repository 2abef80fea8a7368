/*
 * Streams AI chat replies from the server-sent-events endpoint in two ways.
 * startConversationSseClient reads a raw HttpURLConnection line by line, gathers "data:" lines
 * into blocks and parses each block into a MessageAi for onMessage. startConversation builds an
 * OkHttp-backed BackgroundEventSource whose DefaultEventHandler forwards events to an SSEHandler.
 * Both run their request inside apiAuthErrorInterceptor.execute, put the lambda's token into the
 * az query parameter, and do nothing below API 26. backgroundEventSourceSse and eventHandler are
 * shared: startConversation closes and replaces them, and disconnect closes the source.
 */
package it.jalbedex.app.data.repository.aiChat

import android.os.Build
import com.launchdarkly.eventsource.ConnectStrategy
import com.launchdarkly.eventsource.ErrorStrategy
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.MessageEvent
import com.launchdarkly.eventsource.RetryDelayStrategy
import com.launchdarkly.eventsource.background.BackgroundEventHandler
import com.launchdarkly.eventsource.background.BackgroundEventSource
import it.jalbedex.app.data.BuildConfig
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.BrotliInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.PlatformInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.jsonUtil.JsonUtil
import it.jalbedex.app.data.repository.aiChat.network.response.MessageAiResponse
import it.jalbedex.app.data.utils.isDebuggable
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.aiChat.MessageAi
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.internal.closeQuietly
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class SSEClient @Inject constructor(
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val getAppLanguageUseCase: GetAppLanguageUseCase
) {
    /**
     * The single live background source; each startConversation call closes it and replaces it,
     * and disconnect closes it.
     */
    var backgroundEventSourceSse: BackgroundEventSource? = null

    private var conversationId: String? = null
    private var token: UserToken? = null

    private var sseHandlers: SSEHandler? = null
    /**
     * Concatenated directly in front of paths that begin with "v1/", with no separator added
     * between them.
     */
    private val baseUrl =
        BuildConfig.API_AI_DOMAIN
    /**
     * Handed to BackgroundEventSource.Builder; stays null when startConversation receives no
     * SSEHandler.
     */
    var eventHandler: DefaultEventHandler? = null

    suspend fun startConversationSseClient(
        conversationId: String,
        headers: Map<String, String> = emptyMap(),
        query: String,
        token: UserToken,
        onMessage: (MessageAi) -> Unit,
        errorCallback: suspend (Throwable) -> Unit
    ) {

        // The whole request runs on the IO dispatcher because the read loop blocks until the
        // server ends the stream.
        withContext(Dispatchers.IO) {
            // Open stream connection, closed once the request ends
            var connection: HttpURLConnection? = null
            this@SSEClient.token = token
            this@SSEClient.conversationId = conversationId

            // Its code is sent as the lang query parameter.
            val lang = getAppLanguageUseCase()

            try {
                val queryEnc = withContext(Dispatchers.IO) {
                    URLEncoder.encode(query, StandardCharsets.UTF_8.toString())
                }
                // Encoding turns the comma into %2C, giving "book_id%2Cbook", the same literal
                // that startConversation writes into its URL.
                val rmRaw = "book_id,book"
                val rmEnc = withContext(Dispatchers.IO) {
                    URLEncoder.encode(rmRaw, StandardCharsets.UTF_8.toString())
                }

                // Below API 26 nothing is requested and errorCallback is not called, so the method
                // simply returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    apiAuthErrorInterceptor.execute(
                        userToken = token,
                        extra = RequestExtra.SendMessageAi,
                    ) {
                        val urlStr =
                            "${baseUrl}v1/streaming/conversations/${conversationId}?q=${queryEnc}&rm=${rmEnc}&az=${it.token}&lang=${lang.code}"
                        val url = URL(urlStr)
                        val conn = (url.openConnection() as HttpURLConnection).apply {
                            doInput = true
                            useCaches = false
                            setRequestProperty("Accept", "text/event-stream")
                            setRequestProperty("Cache-Control", "no-cache")
                            setRequestProperty("Connection", "keep-alive")
                            // Caller headers are set after the defaults, so a header with the same
                            // name replaces Accept, Cache-Control or Connection.
                            for ((k, v) in headers) setRequestProperty(k, v)
                            connectTimeout = 15000 // 15 sec
                            // A read timeout of 0 waits without limit, so the stream stays open as
                            // long as the server keeps it open; only connecting is bounded, to
                            // 15000 ms.
                            readTimeout = 0
                        }
                        conn.connect()
                        connection = conn
                        // The reader has no explicit charset, so the bytes are decoded with the
                        // platform default.
                        val reader = BufferedReader(InputStreamReader(connection?.inputStream))
                        val buffer = StringBuilder()
                        var line: String?
                        while (reader.readLine().also { line = it } != null) {
                            // A line "data: {...}" adds "{...}" plus a newline to the buffer, so a
                            // multi-line data field is rejoined with newlines. Lines such as
                            // "event:" or "id:" are ignored, and a blank line with an empty buffer
                            // does nothing.
                            if (line!!.startsWith("data:")) {
                                buffer.append(line.removePrefix("data:").trim())
                                buffer.append("\n")
                            } else if (line.isBlank() && buffer.isNotEmpty()) {
                                // A blank line ends an event and the buffered block is parsed. A
                                // block still buffered when the stream ends is dropped unparsed.
                                val json = buffer.toString().trim()
                                try {
                                    val adapter =
                                        JsonUtil.moshi
                                            .adapter(MessageAiResponse::class.java)
                                    // A null parse result sends nothing to onMessage.
                                    val data = adapter.fromJson(json)
                                    data?.let { onMessage(it.toSendMessage()) }
                                } catch (e: Exception) {
                                    // A block that fails to parse is only logged; the loop goes on
                                    // reading.
                                    Timber.e(e, "Errore nel parsing SSE JSON incompleto")
                                }
                                // Cleared after both success and failure, so each event is parsed
                                // on its own.
                                buffer.clear()
                            }
                        }
                        return@execute
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the interceptor, from connecting or from reading all go to
                // errorCallback; the finally block then disconnects whatever connection was
                // opened.
                errorCallback(e)
            } finally {
                connection?.disconnect()
            }
        }
    }

    suspend fun startConversation(
        sseHandler: SSEHandler?,
        conversationId: String?,
        query: String,
        token: UserToken,
        errorCallback: suspend (Throwable) -> Unit
    ) {
        // The previous source is closed before a new one is built. A failure while closing is
        // swallowed, so the new connection still starts.
        try {
            backgroundEventSourceSse?.close()
            backgroundEventSourceSse = null
            eventHandler = null
        } catch (_: Exception) {
        }

        val lang = getAppLanguageUseCase()

        val queryEnc = withContext(Dispatchers.IO) {
            URLEncoder.encode(query, StandardCharsets.UTF_8.toString())
        }

        sseHandlers = sseHandler
        eventHandler = sseHandler?.let { DefaultEventHandler(it) }

        // Full request and response bodies are logged only in debuggable builds.
        val interceptor = HttpLoggingInterceptor()
        interceptor.level =
            when {
                isDebuggable() -> HttpLoggingInterceptor.Level.BODY
                else -> HttpLoggingInterceptor.Level.NONE
            }

        this@SSEClient.conversationId = conversationId

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                apiAuthErrorInterceptor.execute(
                    userToken = token,
                    extra = RequestExtra.SendMessageAi,
                ) {
                    val streamUrl =
                        "v1/streaming/conversations/${conversationId}?q=${queryEnc}&rm=book_id%2Cbook&az=${it.token}&lang=${lang.code}"

                    // Each call builds a new OkHttpClient, with logging, Brotli and platform
                    // interceptors in that order.
                    val okHttpClient = OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .addInterceptor(BrotliInterceptor())
                        .addInterceptor(PlatformInterceptor())
                        .build()

                    // Connect and write time out after 30 s and read after 60 s. Retries start
                    // from a 10 s delay, and the delay resets once a connection stays up for 10 s.
                    backgroundEventSourceSse =
                        BackgroundEventSource.Builder(
                            eventHandler,
                            EventSource.Builder(
                                ConnectStrategy.http(URI.create(baseUrl + streamUrl))
                                    .httpClient(okHttpClient)
                                    .connectTimeout(30, TimeUnit.SECONDS)
                                    .readTimeout(60, TimeUnit.SECONDS)
                                    .writeTimeout(30, TimeUnit.SECONDS)
                            )
                                .errorStrategy(ErrorStrategy.alwaysThrow())
                                .retryDelayStrategy(RetryDelayStrategy.defaultStrategy())
                                .retryDelay(10, TimeUnit.SECONDS)
                                .retryDelayResetThreshold(10, TimeUnit.SECONDS)
                                .expectFields()
                        ).build()

                    // start returns without waiting for the connection. Later failures reach
                    // eventHandler.onError, not errorCallback.
                    backgroundEventSourceSse?.start()
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while the interceptor runs or while the source is built
            // arrive here.
            errorCallback(e)
        }

    }

    /**
     * Closes on a new IO coroutine, so the caller is not blocked. The field keeps its closed
     * source until the next startConversation replaces it.
     */
    fun disconnect() {
        CoroutineScope(Dispatchers.IO).launchSafe {
            try {
                backgroundEventSourceSse?.closeQuietly()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adapts library callbacks to SSEHandler. Each callback is forwarded one to one, except
     * onComment, which is only logged.
     */
    class DefaultEventHandler(private val sseHandler: SSEHandler) : BackgroundEventHandler {
        override fun onOpen() {
            sseHandler.onSSEConnectionOpened()
        }

        override fun onClosed() {
            sseHandler.onSSEConnectionClosed()
        }

        override fun onMessage(event: String, messageEvent: MessageEvent) {
            // The raw event is forwarded first. Then its data is parsed, and onMessageAiReceived
            // runs only when the parse returns non-null. A parse exception is not caught here.
            sseHandler.onSSEEventReceived(event, messageEvent)
            val adapter = JsonUtil.moshi.adapter(MessageAiResponse::class.java)
            adapter.fromJson(messageEvent.data)?.let { data ->
                sseHandler.onMessageAiReceived(data.toSendMessage())
            }
        }

        override fun onError(t: Throwable) {
            sseHandler.onSSEError(t)
        }

        override fun onComment(comment: String) {
            // SSE comment lines, those starting with ':', are logged under this tag.
            Timber.tag("SSE_CONNECTION").i(comment)
        }
    }
}
