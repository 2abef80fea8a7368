package it.jalbedex.app.player.controller

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase
import it.jalbedex.app.domain.usecase.abstracts.progress.SetAbstractAudioProgressUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetRecommendedAbstractsUseCase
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
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.player.PlayerServiceConnection
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class PlayerController @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val scope: CoroutineScope,
    private val getAbstractDetailUseCase: GetAbstractDetailUseCase,
    private val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
    private val getBookUseCase: GetBookUseCase,
    private val getArticleUseCase: GetArticleUseCase,
    private val getRecommendedAbstractsUseCase: GetRecommendedAbstractsUseCase,
    private val getRecommendedArticlesUseCase: GetRecommendedArticlesUseCase,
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
    private val getMediaUseCase: GetMediaUseCase,
    private val errorMapper: ErrorMapper,
    private val serviceConnection: PlayerServiceConnection,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val prefs: SharedPreferences,
    private val navigationManager: NavigationManager,
) {

    // A plain field, not part of stateFlow, so collectors are never told when it changes.
    var carConnected = false

    companion object {
        /**
         * Lives in the companion object, so the value is shared at class level rather than held
         * per instance.
         */
        private var currentTheUpdateId: String? = ""
        const val LOADING_MEDIA_ID = "loading_media_id"
    }

    private val mutableStateFlow = MutableStateFlow(PlayerState())
    val stateFlow = mutableStateFlow.asStateFlow()
    // replay = 1 means a collector that subscribes late still receives the most recent event, so
    // the same event can reach more than one subscriber.
    private val event = MutableSharedFlow<UIEvent<PlayerEvent>>(replay = 1)
    val eventFlow = event.asSharedFlow()
    // Also replays the last value to every new collector, so a screen opened later sees the latest
    // update progress.
    val currentProgressTheUpdate = MutableSharedFlow<UIEvent<PlayerTheUpdateEvent>>(replay = 1)
    val currentProgressTheUpdateFlow = currentProgressTheUpdate.asSharedFlow()

    // A snapshot read. It can already be out of date by the time the caller uses it.
    val state: PlayerState
        get() = mutableStateFlow.value

    private var nextMediaJob: Job? = null
    private var progressJob: Job? = null
    private var refreshJob: Job? = null

    // Each collect suspends for as long as its flow stays active, so every long-running task gets
    // its own coroutine. Chained in a single launch, the second collect would never start.
    init {
        scope.launchSafe {
            serviceConnection.currentPlayingMediaStateFlow.collect(CurrentPlayingMediaCollector(this@PlayerController))
        }

        scope.launchSafe {
            serviceConnection.playbackStateFlow.collect(PlaybackStateCollector(this@PlayerController))
        }

        // Runs separately so the position loop never blocks the two collectors above.
        scope.launchSafe { updatePositionLoop() }
        scope.launchSafe { getPlayerSettings() }
    }

    // Atomically applies the update to the current player state.
    private fun emit(update: (PlayerState) -> PlayerState) {
        // MutableStateFlow.update retries the lambda when another thread changes the value first,
        // so the lambda can run more than once and should only compute the new state.
        mutableStateFlow.update(update)
    }

}
