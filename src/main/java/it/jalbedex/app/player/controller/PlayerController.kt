/*
 * Keeps one app-wide audio player state and turns PlayerAction requests into calls on the playback
 * service connection, the content use cases and the playlists kept in SharedPreferences. Callers
 * go through dispatch, which launches each action on the injected scope. A load stops current
 * playback and shows a loading placeholder. It then refetches a signed audio URL that is close to
 * expiry, hands the media to the service, requests the next-up list and schedules a URL refresh
 * before expiry. Coroutines started at construction feed the state from the service. Player state
 * changes only through emit, while one-off outcomes go out on replaying event flows.
 */
package it.jalbedex.app.player.controller

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.SystemClock
import androidx.media3.session.legacy.PlaybackStateCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.ext.handlePremiumContent
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.ext.retryExponentialBackoff
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase
import it.jalbedex.app.domain.usecase.abstracts.progress.SetAbstractAudioProgressUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetRecommendedAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.article.progress.SetArticleAudioProgressUseCase
import it.jalbedex.app.domain.usecase.article.recommended.GetRecommendedArticlesUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase
import it.jalbedex.app.domain.usecase.book.GetBookUseCase
import it.jalbedex.app.domain.usecase.book.SetBookAudioProgressUseCase
import it.jalbedex.app.domain.usecase.contents.current.ClearCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.theupdate.SetTheUpdatesAudioProgressUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.settings.player.GetPlayerSettingsUseCase
import it.jalbedex.app.domain.usecase.user.settings.player.SavePlayerSettingsUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.book.Book
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.media.startTime
import it.jalbedex.app.entity.settings.player.PlayerSettings
import it.jalbedex.app.entity.speed.Speed
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.player.PlayerServiceConnection
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

// A signed audio URL counts as expired when less than this many seconds remain before its expiry.
private val EXPIRY_THRESHOLD_SECONDS = 180

/**
 * One instance per app, so the state, the pending jobs and the playlist preferences it reads and
 * writes are shared by every screen and the car integration that dispatch to it.
 */
@Singleton
class PlayerController @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val scope: CoroutineScope,
    internal val getAbstractDetailUseCase: GetAbstractDetailUseCase,
    private val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
    internal val getBookUseCase: GetBookUseCase,
    internal val getArticleUseCase: GetArticleUseCase,
    internal val getRecommendedAbstractsUseCase: GetRecommendedAbstractsUseCase,
    internal val getRecommendedArticlesUseCase: GetRecommendedArticlesUseCase,
    private val setCurrentMediaUseCase: SetCurrentMediaUseCase,
    private val clearCurrentMediaUseCase: ClearCurrentMediaUseCase,
    private val setAbstractAudioProgressUseCase: SetAbstractAudioProgressUseCase,
    private val manageMediaForAutoUseCase: ManageMediaForAutoUseCase,
    private val setBookAudioProgressUseCase: SetBookAudioProgressUseCase,
    private val setArticleAudioProgressUseCase: SetArticleAudioProgressUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val setTheUpdatesAudioProgressUseCase: SetTheUpdatesAudioProgressUseCase,
    private val savePlayerSettingsUseCase: SavePlayerSettingsUseCase,
    private val getPlayerSettingsUseCase: GetPlayerSettingsUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    internal val getMediaUseCase: GetMediaUseCase,
    private val errorMapper: ErrorMapper,
    private val serviceConnection: PlayerServiceConnection,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    internal val prefs: SharedPreferences,
    private val navigationManager: NavigationManager,
) {

    // Set from outside this class; when true, abstract and article loads wait one second after
    // preparing the car media list, and advancing to the next item first emits BuildMediaCompat.
    var carConnected = false

    // Companion members are shared across instances of the class.
    companion object {
        /**
         * Id of the update whose progress was last announced; sendProgress emits
         * ChangeCurrentProgress only when the update id differs from this value, so each update is
         * announced once until another one is reported.
         */
        private var currentTheUpdateId: String? = ""
        /**
         * Same value as the key loadMedia puts in the Loading placeholder's extra map, which holds
         * the encoded media id being loaded.
         */
        const val LOADING_MEDIA_ID = "loading_media_id"
        /**
         * Pause after a load before SetCustomActionDuration is emitted, and before loadTheUpdate
         * checks whether the media state has become Data.
         */
        private const val DELAY_MILLIS = 1_000L
    }

    // Single source of player state; it is written only through emit, so every change goes through
    // the atomic update.
    private val mutableStateFlow = MutableStateFlow(PlayerState())
    val stateFlow = mutableStateFlow.asStateFlow()
    // Replay of one means a collector that subscribes late still receives the most recent event,
    // such as the last error or Stop.
    private val event = MutableSharedFlow<UIEvent<PlayerEvent>>(replay = 1)
    val eventFlow = event.asSharedFlow()
    // Also exposed as a public mutable flow; sendProgress writes to it when a new update id first
    // reports progress.
    val currentProgressTheUpdate = MutableSharedFlow<UIEvent<PlayerTheUpdateEvent>>(replay = 1)
    val currentProgressTheUpdateFlow = currentProgressTheUpdate.asSharedFlow()

    // Snapshot read; values read here can be stale by the time an emit runs, so updates that
    // depend on the old state use the lambda passed to emit.
    val state: PlayerState
        get() = mutableStateFlow.value

    // Tracks the running next-list request so a newer request can cancel it before it writes
    // nextMedias.
    private var nextMediaJob: Job? = null
    // Periodic progress reporter; at most one is tracked, and disposeProgressJob cancels it before
    // every play, pause, stop, end and restart.
    private var progressJob: Job? = null
    // Scheduled URL refresh; each load cancels the previous one before scheduling its own.
    private var refreshJob: Job? = null

    // Starts four long-lived coroutines on the injected scope: collectors for the service's
    // playing-media and playback-state flows, the position poll and the first settings load, which
    // caches the settings in state.
    init {
        scope.launchSafe {
            serviceConnection.currentPlayingMediaStateFlow.collect(MediaStateCollector(this@PlayerController))
        }

        scope.launchSafe {
            serviceConnection.playbackStateFlow.collect(PlaybackStateCollector(this@PlayerController))
        }

        scope.launchSafe { updatePositionLoop() }
        scope.launchSafe { getPlayerSettings() }
    }

    // Atomically applies the update to the current player state.
    internal fun emit(update: (PlayerState) -> PlayerState) {
        mutableStateFlow.update(update)
    }

  // Builds an Action that resolves a media by id; any thrown error is mapped and sent as an Error
  // event, and the player state is left as it was.
  private fun loadMediaById(mediaId: MediaId, playWhenReady: Boolean, callRecommendedApi: Boolean) =
    action(
      {
        // Loads the media if the content is allowed, otherwise prompts for a subscription
        handlePremiumContent({
          MediaByIdLoader(this@PlayerController, mediaId, playWhenReady, callRecommendedApi)()
        }, {
          openSubscription()
        })
      },
      { e ->
        val error = errorMapper.map(e)
        // Errors go out as events rather than state, so the screen can react once while the
        // current media stays on show.
        event.emit(PlayerEvent.Error(error).toUIEvent())
      },
    )

  // Used when premium content is not allowed.
  internal suspend fun openSubscription() {
    freemiumNavigationManagerUseCase.invoke()
  }

  // Builds the Action run by PlayerAction.LoadMedia; the media type picks the loader, and any
  // failure clears the media and emits a mapped Error event.
  private fun loadMedia(
    media: Media,
    playWhenReady: Boolean = false,
    startTime: Long? = null,
    callRecommendedApi: Boolean,
  ) = action(
      {
        // Stops current playback first without clearing the car media list, since the abstract and
        // article branches rebuild it just below.
        stop(clearMediaListInAuto = false)
        // Carries the encoded id of the incoming media so observers can tell which item is loading
        // while the state has no data.
        val loadingMedia = LazyData.Loading<Media>(extra = mapOf("loading_media_id" to media.mediaId.encode()))
        emit { it.copy(media = loadingMedia) }
        when (media) {
          is Media.AbstractMedia -> {
            // The true argument and this controller are passed to the car media manager before
            // playback starts.
            manageMediaForAutoUseCase.manageAbstract(media.abstractDetail, true, this@PlayerController)
            // Gives the car head unit time to pick up the media list before loading
            if (carConnected) delay(1_000)
            // Abstracts and articles pass callRecommendedApi on to the next-list request; books
            // and updates do not take it.
            loadAbstract(media, playWhenReady, startTime, callRecommendedApi)
          }
          is Media.BookMedia -> loadFullBook(media, playWhenReady, startTime)
          is Media.TheUpdateMedia -> loadTheUpdate(media, playWhenReady, startTime)
          is Media.ArticleMedia -> {
            // Same order as the abstract branch: prepare the car list, wait if a car is connected,
            // then load.
            manageMediaForAutoUseCase.manageArticle(media.article, true, this@PlayerController)
            if (carConnected) delay(1_000)
            loadArticleMedia(media, playWhenReady, startTime, callRecommendedApi)
          }
        }
      },
      { e ->
        emit { it.copy(media = LazyData.Empty) }
        // The media was already reset to Empty, so the screen shows no media along with the error.
        val error = errorMapper.map(e)
        event.emit(PlayerEvent.Error(error).toUIEvent())
      },
    )


    // Loads an abstract: picks an audio source, hands it to the service, and then schedules the
    // next-list request, the URL refresh and the current-media record.
    private suspend fun loadAbstract(
        media: Media.AbstractMedia,
        playWhenReady: Boolean = false,
        startTime: Long? = null,
        callRecommendedApi: Boolean,
    ) {
        // A downloaded file takes precedence, so offline playback never waits for the network even
        // when the stored URL has expired.
        val offlinePath = getOfflineFilePath(media)
        val mediaToLoad = if (offlinePath != null) {
            media.copy(abstractDetail = media.abstractDetail.copy(
                audio = media.abstractDetail.audio.copy(url = offlinePath)
            ))
        } else if (media.abstractDetail.audio.url.isAudioUrlExpired()) {
            retryExponentialBackoff(
                retries = 5,
                initialDelay = 5_000L,
                maxDelay = 10_000L,
            ) {
                fetchAbstract(media.abstractDetail.id)
            }
        } else {
            media
        }
        // Drops a refresh scheduled for the previous media before one is scheduled for this one.
        cancelPendingMediaRefresh()
        // dispatch only launches the next-list request, so it runs alongside the rest of this
        // load.
        dispatch(PlayerAction.GetNextMedias(mediaToLoad, callRecommendedApi = callRecommendedApi))
        setMedia(
            media = mediaToLoad,
            playWhenReady = playWhenReady,
            startTime = startTime,
        )
        // Don't schedule URL refresh for offline mode
        if (offlinePath == null) {
            // Null when the URL carries no recognised expiry parameters, in which case no refresh
            // is scheduled.
            val delayMs = mediaToLoad.abstractDetail.audio.url.getRefreshDelayMillis()
            if (delayMs != null) {
                startPendingMediaRefresh(delayMs, mediaToLoad)
            }
        }
        // Records the loaded media as current through the use case, after it has been handed to
        // the service.
        setCurrentMedia(mediaToLoad)
        // The custom-action-duration event waits a second after the media was handed to the
        // service.
        delay(DELAY_MILLIS)
        event.emit(PlayerEvent.SetCustomActionDuration.toUIEvent())
    }

    /**
     * Returns the path of the downloaded audio file for the media in the current content language,
     * or null if the file is absent.
     */
    private suspend fun getOfflineFilePath(media: Media): String? {
        val abstractId = media.mediaId
        val lang = getContentLanguageUseCase()
        // The path depends on the media id and the current content language, so a download made in
        // another language is not found.
        val filePath = ContentDatabase.getAudioPath(applicationContext, abstractId, lang)

        val file = File(filePath)
        if (file.exists()) {
            return filePath
        }
        return null
    }

    internal suspend fun fetchAbstract(abstractId: String): Media.AbstractMedia {
        // Policy.Network asks for fresh data, so a newly signed audio URL is returned; a null
        // result becomes an error.
        val abstractDetail = getAbstractDetailUseCase(abstractId, Policy.Network).nullToError()
        return Media.AbstractMedia(abstractDetail)
    }

    // Loads an update like loadAbstract but with no offline lookup and no car media list, and
    // forces the media state to Data if nothing has set it after the pause.
    private suspend fun loadTheUpdate(
        media: Media.TheUpdateMedia,
        playWhenReady: Boolean = false,
        startTime: Long? = null,
    ) {
        // The expiry check reads newsUrl, and a refetched update keeps the original cookies and
        // headers.
        val mediaToLoad = if (media.update.newsUrl.isAudioUrlExpired()) {
            retryExponentialBackoff(
                retries = 5,
                initialDelay = 5_000L,
                maxDelay = 10_000L,
            ) {
                fetchTheUpdate(media)
            }
        } else {
            media
        }
        cancelPendingMediaRefresh()

        dispatch(PlayerAction.GetNextMedias(mediaToLoad))
        setMedia(
            media = mediaToLoad,
            playWhenReady = playWhenReady,
            startTime = startTime,
        )
        
        // Scheduled with the media actually loaded, so the refresh starts from the refetched URL
        // when one was fetched.
        mediaToLoad.update.newsUrl.getRefreshDelayMillis()?.let {
            startPendingMediaRefresh(it, mediaToLoad)
        }

        setCurrentMedia(mediaToLoad)

        delay(DELAY_MILLIS)
        // Sets the media state to Data only when it is still not Data after the pause, so existing
        // Data in the state is left untouched.
        if (state.media !is LazyData.Data) {
            emit { it.copy(media = mediaToLoad.toData()) }
        }

        event.emit(PlayerEvent.SetCustomActionDuration.toUIEvent())
    }


    // Rebuilds the media from fresh update detail while carrying over the cookies and headers of
    // the media passed in.
    internal suspend fun fetchTheUpdate(theUpdateMedia: Media.TheUpdateMedia) =
        Media.TheUpdateMedia(
            update = getTheUpdateDetailUseCase(theUpdateMedia.id).nullToError(),
            cookies = theUpdateMedia.cookies,
            headers = theUpdateMedia.headers
        )

    // Loads a full book: refetches book and abstract together when the audio URL is close to
    // expiry, plays it and schedules a refresh, but clears the stored current media instead of
    // setting it.
    private suspend fun loadFullBook(
        mediaToLoad: Media.BookMedia,
        playWhenReady: Boolean,
        startPosition: Long?,
    ) {
        // A URL with no recognised expiry counts as not expired, so it is used as is.
        val effectiveMedia = if (!mediaToLoad.book.audio.url.isAudioUrlExpired()) {
            mediaToLoad
        } else {
            retryExponentialBackoff(
                retries = 5,
                initialDelay = 5000L,
                maxDelay = 10000L,
            ) {
                fetchBookMedia(bookId = mediaToLoad.id, abstractId = mediaToLoad.abstract.id)
            }
        }

        // Cancelled after any refetch, so a failed refetch leaves the previous refresh in place.
        cancelPendingMediaRefresh()
        val mediaWithTargetIndex = effectiveMedia
        dispatch(PlayerAction.GetNextMedias(mediaWithTargetIndex))

        setMedia(
            media = mediaWithTargetIndex,
            playWhenReady = playWhenReady,
            startTime = startPosition
        )

        effectiveMedia.book.audio.url.getRefreshDelayMillis()?.let { delay ->
            startPendingMediaRefresh(delay, mediaWithTargetIndex)
        }

        // Unlike the other loaders, a book load clears the current-media record.
        clearCurrentMediaUseCase()
    }

    // Fetches the book and its abstract concurrently; inside coroutineScope a failure in either
    // cancels the other and is rethrown to the caller.
    internal suspend fun fetchBookMedia(bookId: String, abstractId: String): Media.BookMedia = coroutineScope {
        val abstractDeferred = async { AbstractDetailFetcher(this@PlayerController, abstractId)() }
        val bookDeferred = async { BookFetcher(this@PlayerController, bookId)() }
        // Awaiting the book first does not serialise the requests; both already run.
        val book: Book = bookDeferred.await()
        val abstract: AbstractDetail = abstractDeferred.await()
        Media.BookMedia(book = book, abstract = abstract)
    }

    // Loads an article with the same order of steps as loadAbstract: offline file first, then
    // expiry refetch, handing to the service, refresh scheduling, current-media record and a
    // delayed duration event.
    private suspend fun loadArticleMedia(
        mediaToLoad: Media.ArticleMedia,
        playWhenReady: Boolean,
        startPosition: Long?,
        callRecommendedApi: Boolean,
    ) {
        // Looked up with the article's media id and the current content language.
        val localFilePath = getOfflineFilePath(mediaToLoad)

        // The first matching branch wins, so a local file is used even when the stored URL has
        // expired.
        val effectiveMedia = when {
            localFilePath != null -> {
                mediaToLoad.copy(
                    article = mediaToLoad.article.copy(
                        audio = mediaToLoad.article.audio.copy(
                            url = localFilePath
                        )
                    )
                )
            }
            // The refetch is retried up to five times with delays between 5 and 10 seconds before
            // the error reaches loadMedia.
            mediaToLoad.article.audio.url.isAudioUrlExpired() -> {
                retryExponentialBackoff(
                    retries = 5,
                    initialDelay = 5000L,
                    maxDelay = 10000L,
                ) {
                    ArticleMediaRefresher(this@PlayerController, mediaToLoad)()
                }
            }
            else -> {
                mediaToLoad
            }
        }

        cancelPendingMediaRefresh()
        val mediaWithTargetIndex = effectiveMedia
        dispatch(PlayerAction.GetNextMedias(mediaWithTargetIndex, callRecommendedApi))

        setMedia(
            media = mediaWithTargetIndex,
            playWhenReady = playWhenReady,
            startTime = startPosition
        )

        // Local files carry no signature, so no refresh is scheduled for them.
        if (localFilePath == null) {
            effectiveMedia.article.audio.url.getRefreshDelayMillis()?.let { delay ->
                startPendingMediaRefresh(delay, mediaWithTargetIndex)
            }
        }
        setCurrentMedia(mediaWithTargetIndex)

        // Same one-second pause as DELAY_MILLIS before the duration event.
        delay(1000L)
        event.emit(PlayerEvent.SetCustomActionDuration.toUIEvent())
    }

    internal suspend fun fetchArticleMedia(articleId: String): Media.ArticleMedia {
        // The use case result is checked for null, its first element taken, and that is checked
        // again, so either level being null raises an error.
        val result = getArticleUseCase(id = articleId, policy = Policy.Network).nullToError().first
        val article = result.nullToError()
        return Media.ArticleMedia(article = article)
    }

    // Returns true when the expiry is at most EXPIRY_THRESHOLD_SECONDS away or already past; for
    // example, 120 seconds left gives 120 <= 180, so true, while 600 seconds left gives false.
    fun String?.isAudioUrlExpired(): Boolean {
        // A URL without a readable expiry is treated as never expiring.
        val expiryDate = getExpiry() ?: return false
        val nowUtc = Instant.now().atZone(ZoneOffset.UTC)
        // Negative when the expiry is in the past, which still satisfies the threshold check.
        val timeLeft = nowUtc.until(expiryDate, ChronoUnit.SECONDS)
        return timeLeft <= EXPIRY_THRESHOLD_SECONDS
    }

    fun String?.getExpiry(): ZonedDateTime? {

        // CloudFront's Expires parameter is tried first; S3 parameters are read only when that
        // yields null.
        return this.getCloudFrontExpiry() ?: this.getS3Expiry()
    }


    // Scadenza letta dal parametro "Expires" (secondi epoch) di un URL firmato CloudFront
    fun String?.getCloudFrontExpiry(): ZonedDateTime? = catchToNull {
        // A null receiver, a missing parameter or a non-numeric value each give null.
        this@getCloudFrontExpiry?.let { Uri.parse(it).getQueryParameter("Expires") }
            ?.toLongOrNull()?.let { Instant.ofEpochSecond(it).atZone(ZoneOffset.UTC) }
    }

    // Scadenza di un URL presigned S3: "X-Amz-Date" più "X-Amz-Expires" secondi
    fun String?.getS3Expiry(): ZonedDateTime? = catchToNull {
        // Both S3 parameters must be present; a missing one makes !! throw inside the catchToNull
        // block.
        this@getS3Expiry?.let {
            Uri.parse(it).getQueryParameter("X-Amz-Date")!! to Uri.parse(it)
                .getQueryParameter("X-Amz-Expires")!!
        }?.let {
            // The date is parsed as a UTC timestamp in the compact yyyyMMdd'T'HHmmss'Z' form,
            // paired with the lifetime in seconds.
            LocalDateTime.parse(
                it.first, DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
            ).atZone(ZoneOffset.UTC) to it.second.toLongOrNull()!!
        }?.let {
            // Expiry is the signing time plus the lifetime; for example, a signing time T and an
            // X-Amz-Expires of 3600 give T plus one hour.
            it.first.plusSeconds(it.second)
        }
    }

    // Returns how long to wait before refreshing: 80% of the remaining lifetime, in milliseconds,
    // or null when no expiry is found.
    fun String?.getRefreshDelayMillis(): Long? {
        val expiry = getExpiry()
        return if (expiry != null) {
            // Whole seconds until expiry; for example, 3600 gives 3600 - 720 = 2880 s, so
            // 2,880,000 ms. The 20% share is truncated to whole seconds.
            val between = ChronoUnit.SECONDS.between(Instant.now().atZone(ZoneOffset.UTC), expiry)
            ((between - (between * 0.2f).toLong()) * 1000)
        } else null
    }

    // Replaces the tracked refresh job with a new one that is handed the delay, the media and this
    // controller; callers cancel the old job first.
    internal suspend fun startPendingMediaRefresh(delay: Long, media: Media) {
        refreshJob = scope.launchSafe {
            PlayerControllerStartPendingMediaRefresh2(delay, media, this@PlayerController)
        }
    }

    // Cancelling a null job is a no-op, so this is safe to call before any refresh was scheduled.
    private fun cancelPendingMediaRefresh() {
        refreshJob?.cancel()
        refreshJob = null
    }

    // Returns null when the state holds no current or previous Media, and dispatch then launches
    // nothing.
    private fun refreshNextMedias(): Action? = (state.media.currentOrPrevious() as? Media)?.let {
        loadNextMedias(it)
    }

    // Cancels any running next-list request, then starts one for abstracts or articles; other
    // media types get an empty list straight away.
    private fun loadNextMedias(currentMedia: Media, callRecommendedApi: Boolean = true) = action({
        nextMediaJob?.cancel()
        nextMediaJob = null
        when (currentMedia) {
            is Media.AbstractMedia -> {
                // The Loading state is set before the launch, so the screen shows loading even
                // while the request is still queued.
                emit { it.copy(nextMedias = LazyData.Loading()) }
                nextMediaJob =
                    scope.launchAction(loadNextAbstracts(currentMedia.id, callRecommendedApi))

            }
            is Media.ArticleMedia -> {
                emit { it.copy(nextMedias = LazyData.Loading()) }
                nextMediaJob =
                    scope.launchAction(loadNextArticles(currentMedia.id, callRecommendedApi))
            }
            else -> setNextMedias(emptyList(), currentMedia.id)
        }
    }, {
        // toError builds the error state from the current nextMedias value together with the
        // mapped exception.
        val error = state.nextMedias.toError(errorMapper, it)
        emit { state -> state.copy(nextMedias = error) }
    })

    // A blank id skips the request and stores an empty next list.
    private fun loadNextAbstracts(currentMediaId: String, callRecommendedApi: Boolean) = action({
        if (currentMediaId.trim().isNotEmpty()) {
            loadNextAbstracts(callRecommendedApi, currentMediaId)

        } else setNextMedias(emptyList(), currentMediaId)
    }, {
        val error = state.nextMedias.toError(errorMapper, it)
        emit { state -> state.copy(nextMedias = error) }
    })


    // Same guard as loadNextAbstracts: a blank id stores an empty list instead of requesting
    // articles.
    private fun loadNextArticles(currentMediaId: String, callRecommendedApi: Boolean) = action({
        if (currentMediaId.trim().isNotEmpty()) {
            loadNextArticles(callRecommendedApi, currentMediaId)

        } else setNextMedias(emptyList(), currentMediaId)
    }, {
        val error = state.nextMedias.toError(errorMapper, it)
        emit { state -> state.copy(nextMedias = error) }
    })

    /**
     * @param currentMediaId
     * @param nextMedias: lista di media ricevuti da remoto
     *
     * 1. Prendiamo la queue da sharedpreferences e controlliamo se è vuota:
     * se lo è, la lista di media che ricevo la metto in autoplay list
     * 2. Se non è vuota
     * in autoplay mettiamo solo i media ricevuti che non sono già nella queue;
     * se il current media id è nella queue, lo rimuoviamo dalla queue salvata
     *
     */
    internal suspend fun setNextMedias(nextMedias: List<Media>, currentMediaId: String) {
        // The queue key holds what the user added; the autoplay key is overwritten below with
        // fetched items that are not in the queue.
        val mediaListQueue = fromJsonKotlinXtoMediaList(prefs, "playlist_queue")

        // With an empty queue the fetched list is both shown and saved as the autoplay list.
        if (mediaListQueue.isEmpty()) {
            emit { state -> state.copy(nextMedias = nextMedias.toData()) }
            val nextMediasEncoded = Json.encodeToString(nextMedias)
            prefs.edit().putString("playlist_autoplay", nextMediasEncoded).apply()
        } else {
            val mediaListQueueId = mediaListQueue.map {it.id}
            val nextMediasId = nextMedias.map {it.id}
            val mediaNotInPlaylist = mutableListOf<Media>()
            // Keeps fetched items whose id is not in the queue, in fetched order; for example,
            // queue [A, B] and fetched [B, C] leave [C].
            nextMediasId.forEachIndexed { i, mediaId ->
                if (!mediaListQueueId.contains(mediaId)) mediaNotInPlaylist.add(nextMedias[i])
            }

            // When the current media is in the queue, the saved queue loses it; with current A in
            // that example, the stored queue becomes [B].
            if (mediaListQueueId.contains(currentMediaId))
                updateMediaQueueList(mediaListQueueId, currentMediaId, mediaListQueue)

            // Built from the queue as read above, so in the example the emitted list is [A, B, C]
            // while autoplay is saved as [C].
            val mergedMediaList = mediaListQueue + mediaNotInPlaylist
            val nextMediasEncoded = Json.encodeToString(mediaNotInPlaylist)
            prefs.edit().putString("playlist_autoplay", nextMediasEncoded).apply()
            emit { state -> state.copy(nextMedias = mergedMediaList.toData()) }
        }
    }

    // Picks the item to play after currentMedia: queue entries come before autoplay entries, and
    // null means both lists are empty.
    private fun getNextMedia(currentMedia: Media): Media? {
        val mediaListQueue = fromJsonKotlinXtoMediaList(prefs, "playlist_queue")
        val mediaListAutoPlay = fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay")
        val mediaListQueueId = mediaListQueue.map { it.id }

        // Reading the next item also writes the shortened queue to preferences, so calling this
        // consumes the current entry; for example, queue [A, B] with current A saves [B] and
        // returns B.
        return if (mediaListQueueId.contains(currentMedia.id)) {
            val updatedQueue = updateMediaQueueList(mediaListQueueId, currentMedia.id, mediaListQueue)
            (updatedQueue + mediaListAutoPlay).firstOrNull()
        } else (mediaListQueue + mediaListAutoPlay).firstOrNull()
    }

    // Drops the entry at the current id's position and saves the rest; only the first match is
    // removed.
    private fun updateMediaQueueList(mediaListQueueId: List<String>, currentMediaId: String, mediaListQueue: List<Media>): List<Media> {
        // indexOf gives -1 when the id is absent, so the filter then keeps every entry.
        val currentMediaPosition = mediaListQueueId.indexOf(currentMediaId)
        val mediaListQueueUpdated = mediaListQueue.filterIndexed { index, _ -> index != currentMediaPosition }
        val mediaListQueueEncoded = Json.encodeToString(mediaListQueueUpdated)
        // apply writes asynchronously, but later reads through the same SharedPreferences instance
        // see the new value.
        prefs.edit().putString("playlist_queue", mediaListQueueEncoded).apply()
        return mediaListQueueUpdated

    }


    // Progress is reported before the pause so the saved position matches where playback stopped.
    private suspend fun pause() {
        disposeProgressJob()
        (state.media.currentOrPrevious() as? Media)?.let {
            sendProgress(it)
        }
        // Pause goes to the service last.
        serviceConnection.transportControls.pause()
    }


    // Starts playback of the current media, first refetching a book whose signed URL is close to
    // expiry.
    private suspend fun play() {
        disposeProgressJob()
        val media = state.media.currentOrPrevious()
        // Makes sure settings are cached before the progress job reads them.
        getPlayerSettings()
        // Only books are refetched here; other media types resume with the URL they already have.
        val reload = media is Media.BookMedia && media.book.audio.url.isAudioUrlExpired()

        val loadingMedia =
            if (media is Media.BookMedia && reload) fetchBookMedia(
                media.id,
                media.abstract.id
            ) else media
        // No current or previous media means nothing to play.
        if (loadingMedia == null) return
        // Progress is reported and the periodic job started even when the playback state check
        // below stops playback from starting.
        sendProgress(loadingMedia)
        startProgressJob(loadingMedia)
        val playbackState = serviceConnection.playbackState
        // Only start when the session allows playing, or toggling from a paused state
        if (playbackState != null &&
            ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                    playbackState.state == PlaybackStateCompat.STATE_PAUSED)
        ) {
            // A refetched book has a new URL, so it is restarted by id, taking its start time from
            // the refetched media, instead of resuming.
            if (reload) {
                emit { it.copy(startTime = loadingMedia.toData().value.startTime) }
                serviceConnection.transportControls.playFromMediaId(loadingMedia.id, null)
            } else serviceConnection.transportControls.play()
            event.emit(PlayerEvent.Play.toUIEvent())
        }
    }

    // Runs when playback reaches the end: reports progress, then either advances or announces the
    // end.
    suspend fun end() {
        disposeProgressJob()
        val media = state.media.currentOrPrevious()
        // Loaded before the null check so the cached settings are filled in even when there is no
        // media.
        val playerSettings = getPlayerSettings()
        if (media == null) return
        sendProgress(media)
        // An empty queue leaves the choice to the autoplay setting; a non-empty queue always
        // advances, whatever autoplay says.
        if (fromJsonKotlinXtoMediaList(prefs, "playlist_queue").isEmpty()) {
            if (playerSettings.autoPlay) loadNexMedia(media)
            else event.emit(PlayerEvent.AudioEnded(media).toUIEvent())
        } else loadNexMedia(media)
    }

    // Loads the next item found by getNextMedia; for example, if that item is an abstract it plays
    // from the start with no next-list request to the recommendation API.
    private suspend fun loadNexMedia(media: Media) {
        val nextMedia = getNextMedia(media)
        // With nothing queued or in autoplay, the end event carries only the finished media.
        if (nextMedia == null) {
            event.emit(PlayerEvent.AudioEnded(media).toUIEvent())
            return
        }
        if (carConnected) event.emit(PlayerEvent.BuildMediaCompat(nextMedia).toUIEvent())
        // Only abstracts and articles are loaded; for other next items nothing is loaded and no
        // event is sent.
        when (nextMedia) {
            is Media.AbstractMedia -> {
                loadAbstract(nextMedia, true, null, false)
                event.emit(PlayerEvent.AudioEnded(media, nextMedia).toUIEvent())
            }

            is Media.ArticleMedia -> {
                loadArticleMedia(nextMedia, true, null, false)
                event.emit(PlayerEvent.AudioEnded(media, nextMedia).toUIEvent())
            }
            else -> Unit
        }
    }

    // Used by the user stop action and, with false, before every load so the car media list is
    // kept for the incoming media.
    private suspend fun stop(clearMediaListInAuto: Boolean = true) {
        disposeProgressJob()
        // The service is stopped before the state is emptied.
        serviceConnection.transportControls.stop()
        emit { it.copy(media = LazyData.Empty) }
        event.emit(PlayerEvent.Stop(clearMediaListInAuto).toUIEvent())
    }

    // Cancels the progress reporter and forgets it.
    private fun disposeProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    private suspend fun startProgressJob(media: Media) {
        // Settings are read once, so a later change to the interval is not seen by a running job.
        val playerSettings = getPlayerSettings()
        // Periodically reports progress while the same media stays current
        progressJob = scope.launchSafe {
            PlayerControllerStartProgressJob2(this@PlayerController, media, playerSettings)
        }
    }


    // Converts the polled position to whole seconds and saves it with the use case for the media
    // type; for example, 95,500 ms becomes 95 s, and a negative position is saved as 0.
    suspend fun sendProgress(media: Media) {
        val currentPosition = state.position / 1000
        when (media) {
            is Media.AbstractMedia -> {
                setAbstractAudioProgressUseCase(
                    detail = media.abstractDetail,
                    seconds = currentPosition.coerceAtLeast(0).toInt()
                )
            }

            is Media.BookMedia -> {
                setBookAudioProgressUseCase(
                    extraId = media.id,
                    seconds = currentPosition.coerceAtLeast(0)
                )
            }

            is Media.ArticleMedia -> {
                setArticleAudioProgressUseCase(
                    article = media.article,
                    seconds = currentPosition.toInt().coerceAtLeast(0)
                )
            }

            is Media.TheUpdateMedia -> {
                // For updates the use case result drives a progress event, sent only for the first
                // report per update id.
                setTheUpdatesAudioProgressUseCase(
                    theUpdateId = media.id,
                    seconds = currentPosition.coerceAtLeast(0).toInt()
                )?.also {
                    if (currentTheUpdateId == media.id) return@also
                    currentTheUpdateId = media.id
                    currentProgressTheUpdate.emit(
                        PlayerTheUpdateEvent.ChangeCurrentProgress(it, media.id).toUIEvent()
                    )
                }
            }

            else -> Unit
        }
    }

    // Returns cached settings from state, loading and caching them on the first call.
    private suspend fun getPlayerSettings(): PlayerSettings {
        return state.settings ?: run {
            getPlayerSettingsUseCase().also { settings ->
                emit { it.copy(settings = settings) }
            }
        }
    }

    // Saves and stores the new autoplay flag, then logs an analytics event for the new value.
    private suspend fun setAutoPlay(autoPlay: Boolean) {
        // Null when no settings have been loaded; then nothing is saved and state settings become
        // null.
        val newSettings = state.settings?.copy(autoPlay = autoPlay)
        newSettings?.let { savePlayerSettingsUseCase(it) }
        emit { it.copy(settings = newSettings) }
        if (autoPlay) {
            logAnalyticsEventUseCase(
                AnalyticsEvent.QueueAutoplayEnabled,
                EAnalyticsProvider.ALL
            )
        } else {
            logAnalyticsEventUseCase(
                AnalyticsEvent.QueueAutoplayDisabled,
                EAnalyticsProvider.ALL
            )
        }
    }

    // Hands the media to the service and restarts it by id when the URL was refreshed or the media
    // differs from the one in state.
    suspend fun setMedia(
        media: Media,
        playWhenReady: Boolean = false,
        startTime: Long? = null,
        isExpired: Boolean = false
    ) {
        // Written before the service gets the media, so the state already holds playWhenReady and
        // startTime.
        emit { it.copy(playWhenReady = playWhenReady, startTime = startTime) }
        // Called for every media, including one already playing, so the service gets the newest
        // URL.
        serviceConnection.playMedia(media = media)
        when {
            isExpired -> {
                serviceConnection.transportControls.playFromMediaId(media.id, null)
            }

            // A media matching the current or previous one in state is not restarted, so playback
            // of it continues.
            media.mediaId != state.media.currentOrPrevious()?.mediaId -> {
                serviceConnection.transportControls.playFromMediaId(media.id, null)
            }
        }
        // The progress job restarts only when playback should start.
        restartJobAndMedia(media, playWhenReady)
    }

    // Replaces the progress job for the given media when playWhenReady is true; otherwise any
    // running job is left as is.
    suspend fun restartJobAndMedia(
        media: Media,
        playWhenReady: Boolean = false,
    ) {
        if (playWhenReady) {
            disposeProgressJob()
            startProgressJob(media)
        }
    }

    // Records the media as current through the use case.
    suspend fun setCurrentMedia(media: Media) {
        setCurrentMediaUseCase(media)
    }

    private fun setDuration(duration: Long) {
        emit { it.copy(duration = duration) }
    }

    // Polls the playback position once per second, looping again after each delay.
    private suspend fun updatePositionLoop() {
        while (true) {
        // Null when the service has no playback state yet; then the position is left unchanged.
        val position = serviceConnection.playbackState?.let { playbackState ->
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                // Extrapolate from the last reported position while playing.
                val timeDelta =
                    SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                (playbackState.position + timeDelta * playbackState.playbackSpeed).toLong()
            } else {
                playbackState.position
            }
        }
        // Unchanged positions are skipped so state collectors are not woken every second; for
        // example, playing at speed 1.5 from 10,000 ms last reported 2,000 ms ago gives 13,000 ms.
        position?.also { newPosition ->
            if (newPosition != state.position) {
                emit { it.copy(position = newPosition) }
            }
        }
        // The loop never ends on its own; it stops only when the scope is cancelled.
        delay(1000L)
        }
    }

  // Seeks to a fraction of the duration; for example, 0.25 of 600,000 ms seeks to 150,000 ms.
  private suspend fun seekToFraction(value: Float) {
    val seekTo = (state.duration * value).toLong()

    val currentMedia = state.media.currentOrPrevious()

    // Se l'URL audio del libro completo è scaduto, recupera di nuovo il media
    // prima di eseguire il seek.
    if (currentMedia is Media.BookMedia && currentMedia.book.audio.url.isAudioUrlExpired()) {
      // Refetches book and abstract for a fresh URL before seeking.
      val bookMedia = fetchBookMedia(currentMedia.id, currentMedia.abstract.id)
      // Compared against the state again after the fetch, since the current media may have changed
      // meanwhile.
      val isSameMedia = bookMedia.mediaId == state.media.currentOrPrevious()?.mediaId

      when {
        // Se il media selezionato è lo stesso, e sta già riproducendo...
        isSameMedia && state.isPlaying -> {
          // Aggiorna il seek
          serviceConnection.transportControls.seekTo(seekTo)
          // Reimposta media nel tentativo di riparare l'URL
          setMedia(
            media = bookMedia,
            playWhenReady = true,
            startTime = seekTo,
            isExpired = true,
          )
        }

        // Se il media selezionato è lo stesso...
        isSameMedia -> {
          // Imposta la posizione su quella selezionata dall'utente
          serviceConnection.transportControls.seekTo(seekTo)
          setMedia(
            media = bookMedia,
            playWhenReady = true,
            startTime = seekTo,
            isExpired = true,
          )
          // Pauses after reloading, so seeking while paused does not start playback.
          serviceConnection.transportControls.pause()
        }

        // ...altrimenti, cambia a libro completo pronto alla riproduzione
        else -> {
          serviceConnection.transportControls.seekTo(seekTo)
          // The seek is sent before the book loads, and the load then starts at the chosen
          // position.
          loadFullBook(
            mediaToLoad = bookMedia,
            playWhenReady = true,
            startPosition = seekTo,
          )
        }
      }

      // The expired-book path has already sought, so the plain seek below is skipped.
      return
    }

    serviceConnection.transportControls.seekTo(seekTo)
    emit { it.copy(position = seekTo) } // Tiene aggiornata la view durante il seek

    // Invia manualmente il progresso.
    if (currentMedia != null) {
      // The flag is set before progress is sent.
      emit { it.copy(clickOnSeekToTrack = true) }
      sendProgress(currentMedia)
    }
  }

  // Moves forward from the polled position; for example, 60,000 ms plus 15 seconds seeks to 75,000
  // ms.
  private fun fastForward(seconds: Long) {
    val seekTo = state.position + seconds * 1_000
    serviceConnection.transportControls.seekTo(seekTo)
  }

  // Moves back from the polled position.
  private fun rewind(seconds: Long) {
    val seekTo = state.position - seconds * 1_000
    serviceConnection.transportControls.seekTo(seekTo)
  }

  // The state shows the new speed before the service is asked to change it.
  private fun setSpeed(speed: Speed) {
    emit { it.copy(speed = speed) }
    serviceConnection.transportControls.setPlaybackSpeed(speed.value)
  }

    // Runs each action in its own coroutine on the injected scope and returns without waiting, so
    // actions dispatched in a row are not awaited one after another.
    fun dispatch(action: PlayerAction) {
        when (action) {
            is PlayerAction.LoadMedia -> scope.launchAction(
                loadMedia(
                    action.media,
                    action.playWhenReady,
                    action.startTime,
                    action.callRecommendedApi
                )
            )

            is PlayerAction.LoadMediaById -> scope.launchAction(
                loadMediaById(
                    action.mediaId,
                    action.playWhenReady,
                    action.callRecommendedApi
                )
            )

            is PlayerAction.GetNextMedias -> scope.launchAction(loadNextMedias(action.currentMedia, action.callRecommendedApi))

            // Nothing is launched when there is no refresh to run
            PlayerAction.RefreshNextMedias -> refreshNextMedias()?.let { scope.launchAction(it) }

            PlayerAction.Stop -> scope.launchSafe { stop() }

            PlayerAction.Play -> scope.launchSafe { play() }

            PlayerAction.Pause -> scope.launchSafe { pause() }

            is PlayerAction.End -> scope.launchSafe { end() }

            is PlayerAction.SetAutoPlay -> scope.launchSafe { setAutoPlay(action.autoPlay) }

            is PlayerAction.SetDuration -> scope.launchSafe { setDuration(action.duration) }

            is PlayerAction.SeekToFraction -> scope.launchSafe { seekToFraction(action.fraction) }

            is PlayerAction.SetSpeed -> scope.launchSafe { setSpeed(action.speed) }

            is PlayerAction.FastForward -> scope.launchSafe { fastForward(action.seconds) }

            is PlayerAction.Rewind -> scope.launchSafe { rewind(action.seconds) }

            // Opens the playlists screen with a period of 1,000 ms.
            PlayerAction.OpenPlayList -> scope.launchSafe {
                navigationManager.navigate(AppDirections.Playlists.destination(periodMillis = 1000L))
            }

            is PlayerAction.AddMediaForAuto -> scope.launchSafe { event.emit(PlayerEvent.LoadDataAuto(action.media).toUIEvent()) }

            is PlayerAction.RemoveMediaForAuto -> scope.launchSafe { event.emit(PlayerEvent.RemoveDataAuto(action.media).toUIEvent()) }
        }
    }
}
