package it.jalbedex.app.player.controller

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.ext.retryExponentialBackoff
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.getMediaId
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
class PlayerController @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val getAbstractDetailUseCase: GetAbstractDetailUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    companion object {
        private const val DELAY_MILLIS = 1_000L
    }

    private val event = MutableSharedFlow<UIEvent<PlayerEvent>>()

    private suspend fun loadAbstract(
        media: Media.AbstractMedia,
        playWhenReady: Boolean = false,
        startTime: Long? = null,
        callRecommendedApi: Boolean,
    ) {
        val offlinePath = getOfflineFilePath(media)
        // A downloaded file replaces the remote audio URL, so offline playback skips both the
        // expiry check and the URL refresh below.
        val mediaToLoad = if (offlinePath != null) {
            media.copy(abstractDetail = media.abstractDetail.copy(
                audio = media.abstractDetail.audio.copy(url = offlinePath)
            ))
        } else if (media.abstractDetail.audio.url.isAudioUrlExpired()) {
            // Refetch from the network only when the stored URL has expired; up to 5 retries,
            // starting at 5 s and capped at 10 s between attempts.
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
        // Cancel any refresh scheduled for the previous media before loading, so its timer cannot
        // fire against this one.
        cancelPendingMediaRefresh()
        dispatch(PlayerAction.GetNextMedias(mediaToLoad, fetchApi = callRecommendedApi))
        setMedia(
            media = mediaToLoad,
            playWhenReady = playWhenReady,
            startTime = startTime,
        )
        // Don't schedule URL refresh for offline mode
        if (offlinePath == null) {
            val delayMs = mediaToLoad.abstractDetail.audio.url.getRefreshDelayMillis()
            // A null delay means the URL yields no refresh time, so no refresh is scheduled.
            if (delayMs != null) {
                startPendingMediaRefresh(delayMs, mediaToLoad)
            }
        }
        setCurrentMedia(mediaToLoad)
        delay(DELAY_MILLIS)
        event.emit(PlayerEvent.SetCustomActionDuration.toUIEvent())
    }

    /**
     * Returns the path of the downloaded audio file for the media in the current content language,
     * or null if the file is absent.
     */
    private suspend fun getOfflineFilePath(media: Media): String? {
        val abstractId = media.getMediaId()
        val lang = getContentLanguageUseCase()
        // The path is keyed by content language, so a download made in another language is not
        // found here.
        val filePath = ContentDatabase.getAudioPath(applicationContext, abstractId, lang)

        val file = File(filePath)
        if (file.exists()) {
            return filePath
        }
        return null
    }

    internal suspend fun fetchAbstract(abstractId: String): Media.AbstractMedia {
        // Policy.Network forces a fresh detail, and with it a new audio URL, instead of the
        // possibly expired stored one.
        val abstractDetail = getAbstractDetailUseCase(abstractId, Policy.Network).nullToError()
        return Media.AbstractMedia(abstractDetail)
    }

    private suspend fun loadTheUpdate(
        media: Media.TheUpdateMedia,
        playWhenReady: Boolean = false,
        startTime: Long? = null,
    ) {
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
        
        mediaToLoad.update.newsUrl.getRefreshDelayMillis()?.let {
            startPendingMediaRefresh(it, mediaToLoad)
        }

        setCurrentMedia(mediaToLoad)

        delay(DELAY_MILLIS)
        // Fill the media state only if it holds no data yet, leaving an existing value untouched.
        if (state.media !is LazyData.Data) {
            emit { it.copy(media = mediaToLoad.toData()) }
        }

        event.emit(PlayerEvent.SetCustomActionDuration.toUIEvent())
    }
}
