package it.jalbedex.app.player.controller

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.ext.retryExponentialBackoff
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase
import it.jalbedex.app.domain.usecase.contents.current.ClearCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.book.Book
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.Media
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
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

// A signed audio URL counts as expired when less than this many seconds remain before its expiry.
private val EXPIRY_THRESHOLD_SECONDS = 180

@Singleton
class PlayerController @Inject constructor(
    @ApplicationScope private val scope: CoroutineScope,
    private val localMediaRefreshUtil: LocalMediaRefreshUtil,
    private val clearCurrentMediaUseCase: ClearCurrentMediaUseCase,
    private val getArticleUseCase: GetArticleUseCase,
    private val getBookUseCase: GetBookUseCase,
    private val getBookAbstractUseCase: GetBookAbstractUseCase,
    private val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
    regularDispatcher: CoroutineDispatcher,
    @ApplicationContext private val context: Context,
    private val setCurrentMediaUseCase: SetCurrentMediaUseCase,
    private val downloadWorkManager: DownloadWorkManagerController,
    private val internetConnectionManager: InternetConnectionManager,
) {

    private val taskExecutor: AppTaskExecutor by lazy { AppTaskExecutor() }
    private var nextDatesJob: Job? = null

    private var pendingMediaRefreshJob: Job? = null

    /**
     * An unbounded extra buffer means emit never suspends; since there is no replay, events
     * emitted with no collector are dropped.
     */
    private val _event = MutableSharedFlow<UIEvent<PlayerEvent>>(extraBufferCapacity = Int.MAX_VALUE)
    private val _playerState = MutableStateFlow(PlayerState())

    private suspend fun fetchTheUpdate(theUpdateMedia: Media.TheUpdateMedia) =
        Media.TheUpdateMedia(
            theUpdate = getTheUpdateDetailUseCase(theUpdateMedia.id).nullToError(),
            cookies = theUpdateMedia.cookies,
            headers = theUpdateMedia.headers
        )

    private suspend fun loadFullBook(
        mediaToLoad: Media.BookMedia,
        playWhenReady: Boolean,
        startPosition: Long?,
    ) {
        val effectiveMedia = if (!mediaToLoad.book.audio.url.isAudioUrlExpired()) {
            mediaToLoad
        } else {
            // Up to five attempts, with delays starting at 5 s and capped at 10 s, so a failing
            // refetch can hold up loading for tens of seconds.
            retryExponentialBackoff(
                times = 5,
                initialDelay = 5000L,
                maxDelay = 10000L,
            ) {
                fetchBookMedia(bookId = mediaToLoad.id, abstractId = mediaToLoad.abstract.id)
            }
        }

        // The earlier media's timer is cancelled first, so it cannot fire against the media loaded
        // here.
        cancelPendingMediaRefresh()
        val mediaWithTargetIndex = effectiveMedia
        dispatch(PlayerAction.GetNextMedias(mediaWithTargetIndex))

        setMedia(
            mediaToLoad = mediaWithTargetIndex,
            playWhenReady = playWhenReady,
            startPosition = startPosition
        )

        // A null delay means the URL has no expiry, so no refresh is scheduled.
        effectiveMedia.book.audio.url.getRefreshDelayMillis()?.let { delay ->
            startPendingMediaRefresh(delay, mediaWithTargetIndex)
        }

        clearCurrentMediaUseCase()
    }

    /**
     * Both fetches run concurrently; if either fails, coroutineScope cancels the other and
     * rethrows.
     */
    private suspend fun fetchBookMedia(bookId: String, abstractId: String): Media.BookMedia = coroutineScope {
        val abstractDeferred = async { getBookAbstractUseCase.await(abstractId).nullToError() }
        val bookDeferred = async { getBookUseCase.await(bookId).nullToError() }
        val book: Book = bookDeferred.await()
        val abstract: AbstractDetail = abstractDeferred.await()
        Media.BookMedia(book = book, abstract = abstract)
    }

    private suspend fun loadArticleMedia(
        mediaToLoad: Media.ArticleMedia,
        playWhenReady: Boolean,
        startPosition: Long?,
        callRecommendedApi: Boolean,
    ) {
        val localFilePath = getOfflineFilePath(mediaToLoad)

        // A downloaded file takes priority over the expiry check, so offline playback never waits
        // on a network refetch.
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
            mediaToLoad.article.audio.url.isAudioUrlExpired() -> {
                retryExponentialBackoff(
                    times = 5,
                    initialDelay = 5000L,
                    maxDelay = 10000L,
                ) {
                    localMediaRefreshUtil.refreshArticleMedia(mediaToLoad).nullToError()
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
            mediaToLoad = mediaWithTargetIndex,
            playWhenReady = playWhenReady,
            startPosition = startPosition
        )

        // Local files have no signed expiry, so only streamed URLs get a refresh timer.
        if (localFilePath == null) {
            effectiveMedia.article.audio.url.getRefreshDelayMillis()?.let { delay ->
                startPendingMediaRefresh(delay, mediaWithTargetIndex)
            }
        }
        setCurrentMedia(mediaWithTargetIndex)

        delay(1000L)
        _event.emit(PlayerEvent.SetCustomActionDuration.toUIEvent())
    }

    private suspend fun fetchArticleMedia(articleId: String): Media.ArticleMedia {
        val result = getArticleUseCase(articleId = articleId, policy = Policy.Network).nullToError().first
        val article = result.nullToError()
        return Media.ArticleMedia(article = article)
    }

    fun String.isAudioUrlExpired(): Boolean {
        // A URL with no recognisable expiry is treated as never expiring, so it is neither
        // refetched nor given a refresh timer.
        val expiryDate = getExpiry() ?: return false
        val nowUtc = Instant.now().atZone(ZoneOffset.UTC)
        val timeLeft = nowUtc.until(expiryDate, ChronoUnit.SECONDS)
        // At or below the threshold counts as expired: 120 seconds left is expired, 200 is not,
        // and an expiry already in the past gives a negative value, which is also expired.
        return timeLeft <= EXPIRY_THRESHOLD_SECONDS
    }

    fun String.getExpiry(): ZonedDateTime? {

        // The CloudFront form is tried first and the S3 form only as a fallback; null when neither
        // matches.
        return this.getCloudFrontExpiry() ?: this.getS3Expiry()
    }
}
