/*
 * Holds the app-wide screen state for bottom sheets, downloads, queue edits, deep links and in-app
 * updates, and turns each JalbeDexAction passed to dispatch into a coroutine in the view model
 * scope. Every state change goes through emit, which builds a new JalbeDexState from the current
 * one under the injected mutex and publishes it on stateFlow. One-off results such as share
 * payloads, errors and update prompts go out on eventFlow instead. The play queue, the autoplay
 * list and the offline event list are JSON strings in SharedPreferences: the queue actions read
 * them afresh, edit a copy and write the whole list back. Long-running collectors for app
 * settings, current media, download status, update state and abstract or article updates are
 * launched from these methods, and the download-status and update-check jobs are cancelled before
 * they are relaunched.
 */
package it.jalbedex.app

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.google.android.play.core.ktx.requestUpdateFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.datasource.database.ext.handlePremiumContent
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.repository.abtest.toFacebookAbTest
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase
import it.jalbedex.app.domain.usecase.abstracts.progress.SendOfflineProgressUseCase
import it.jalbedex.app.domain.usecase.abtest.JalbeDexAbTest
import it.jalbedex.app.domain.usecase.abtest.plans.AbTestSavePlansUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogDeferredAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.app.ResumeApplicationUseCase
import it.jalbedex.app.domain.usecase.article.library.SetArticleLibraryUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesByIdsUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.campaign.CampaignParseUseCase
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase
import it.jalbedex.app.domain.usecase.cms.remoteConfig.GetCmsRemoteConfigUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.deeplink.GetDeepLinkUseCase
import it.jalbedex.app.domain.usecase.deeplink.StopDownloadUseCase
import it.jalbedex.app.domain.usecase.download.DeleteDownloadUseCase
import it.jalbedex.app.domain.usecase.download.DownloadAction
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.domain.usecase.download.DownloadUseCase
import it.jalbedex.app.domain.usecase.download.GetDownloadStatusUseCase
import it.jalbedex.app.domain.usecase.download.abstracts.GetDownloadedAbstractUseCase
import it.jalbedex.app.domain.usecase.download.article.GetDownloadedArticleUseCase
import it.jalbedex.app.domain.usecase.link.GetAbstractDeepLinkUseCase
import it.jalbedex.app.domain.usecase.link.GetPodcastDeepLinkUseCase
import it.jalbedex.app.domain.usecase.link.GetSeriesDeepLinkUseCase
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.domain.usecase.offline.StartNetworkStateTrackingUseCase
import it.jalbedex.app.domain.usecase.offline.StopNetworkStateTrackingUseCase
import it.jalbedex.app.domain.usecase.podcast.FollowPodcastDetailUseCase
import it.jalbedex.app.domain.usecase.podcast.GetFollowedPodcastUseCase
import it.jalbedex.app.domain.usecase.podcast.PodcastEventManager
import it.jalbedex.app.domain.usecase.podcast.PodcastLibraryEventManager
import it.jalbedex.app.domain.usecase.podcast.PodcastSectionEventManager
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.MatchesSkillsByBooksUseCase
import it.jalbedex.app.domain.usecase.skills.SearchAllSkillsUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.update.GetLastUpdateRequestUseCase
import it.jalbedex.app.domain.usecase.update.SaveLastUpdateRequestUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.settings.app.GetAppSettingsUpdatesUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.visitor.GetVisitorUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.deeplink.DeepLink
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.audioUrl
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.media.hasAudio
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.entity.section.Section
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase
import it.jalbedex.app.player.controller.PlayerController
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Receives every collaborator through Hilt constructor injection. The constructor parameters
 * marked internal are also reachable from other code in the module, such as the helper objects
 * below that are handed this view model as an argument.
 */
@HiltViewModel
class JalbeDexViewModel
@Inject
constructor(
  private val getUserUseCase: GetUserUseCase,
  private val getDeepLinkUseCase: GetDeepLinkUseCase,
  private val campaignParseUseCase: CampaignParseUseCase,
  private val savePlansUseCase: AbTestSavePlansUseCase,
  private val resumeApplicationUseCase: ResumeApplicationUseCase,
  private val startNetworkStateTrackingUseCase: StartNetworkStateTrackingUseCase,
  private val stopNetworkStateTrackingUseCase: StopNetworkStateTrackingUseCase,
  private val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
  internal val getUserTokenUseCase: GetUserTokenUseCase,
  internal val sendOfflineProgressUseCase: SendOfflineProgressUseCase,
  private val getAppSettingsUpdatesUseCase: GetAppSettingsUpdatesUseCase,
  private val getLastUpdateRequestUseCase: GetLastUpdateRequestUseCase,
  private val saveLastUpdateRequestUseCase: SaveLastUpdateRequestUseCase,
  private val getCurrentMediaUpdatesUseCase: GetCurrentMediaUpdatesUseCase,
  internal val matchesSkillsByBooksUseCase: MatchesSkillsByBooksUseCase,
  internal val searchAllSkillsUseCase: SearchAllSkillsUseCase,
  internal val getLevelsSkillUseCase: GetLevelsSkillUseCase,
  private val getVisitorUseCase: GetVisitorUseCase,
  private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
  internal val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
  private val getAbstractDetailUseCase: GetAbstractDetailUseCase,
  private val setAbstractLibraryUseCase: SetAbstractLibraryUseCase,
  private val setArticleLibraryUseCase: SetArticleLibraryUseCase,
  private val deleteDownloadUseCase: DeleteDownloadUseCase,
  private val getDownloadedAbstractUseCase: GetDownloadedAbstractUseCase,
  private val getDownloadedArticleUseCase: GetDownloadedArticleUseCase,
  private val getAbstractDeepLinkUseCase: GetAbstractDeepLinkUseCase,
  private val getSeriesDeepLinkUseCase: GetSeriesDeepLinkUseCase,
  private val getPodcastDeepLinkUseCase: GetPodcastDeepLinkUseCase,
  private val getFreemiumUseCase: GetFreemiumUseCase,
  private val getCmsRemoteConfigUseCase: GetCmsRemoteConfigUseCase,
  private val getDownloadStatusUseCase: GetDownloadStatusUseCase,
  private val downloadUseCase: DownloadUseCase,
  private val stopDownloadUseCase: StopDownloadUseCase,
  private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
  private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
  private val getAbstractDetailPreviewUseCase: GetAbstractDetailPreviewUseCase,
  private val getArticleUseCase: GetArticleUseCase,
  private val getMediaUseCase: GetMediaUseCase,
  private val getArticlesByIdsUseCase: GetArticlesByIdsUseCase,
  internal val followPodcastDetailUseCase: FollowPodcastDetailUseCase,
  internal val getFollowedPodcastUseCase: GetFollowedPodcastUseCase,
  private val prefs: SharedPreferences,
  private val errorMapper: ErrorMapper,
  private val mutex: Mutex,
  internal val navigationManager: NavigationManager,
  internal val downloadManager: DownloadManager,
  internal val podcastEventManager: PodcastEventManager,
  private val playerController: PlayerController,
  internal val podcastSectionEventManager: PodcastSectionEventManager,
  internal val podcastLibraryEventManager: PodcastLibraryEventManager,
  private val manageMediaForAutoUseCase: ManageMediaForAutoUseCase,
  val appUpdateManager: AppUpdateManager,
  internal val logDeferredAnalyticsEventUseCase: LogDeferredAnalyticsEventUseCase,
  @ApplicationContext private val context: Context,
) : ViewModel() {
  // Only emit writes to it, so every published value is a copy of the state read while the mutex
  // was held.
  private val mutableStateFlow = MutableStateFlow(JalbeDexState())
  // Read-only view that the UI observes.
  val stateFlow: StateFlow<JalbeDexState> = mutableStateFlow.asStateFlow()
  // Created with default arguments, so it has no replay and no extra buffer. emit on it suspends
  // until every current collector has taken the event, and an event emitted while nothing collects
  // is dropped. It is internal, so other code in the module can also push events.
  internal val mutableEventSharedFlow = MutableSharedFlow<UIEvent<JalbeDexEvent>>()
  // Read-only view of the event stream for the UI.
  val eventFlow: SharedFlow<UIEvent<JalbeDexEvent>> = mutableEventSharedFlow.asSharedFlow()

  // Job that collects the download status of the item shown in the sheet. getDownloadStatus
  // cancels it before launching the next one, so only one item's status feeds the state at a time.
  private var downloadStatusJob: Job? = null

  // Null until the first update check starts.
  private var updateCheckJob: Job? = null

    // Runs at construction. Each dispatch only launches a coroutine, so the constructor does not
    // wait for any of them. The app-settings collector keeps running until viewModelScope is
    // cleared.
    init {
        dispatch(JalbeDexAction.GetAppSettings)
        dispatch(JalbeDexAction.GetVisitorId)
        dispatch(JalbeDexAction.RegisterCurrentMediaPlayed)
    }

    // Snapshot of the latest state. Inside an emit block it equals the value the block receives,
    // because the block runs under the mutex before anything is published.
    internal val state: JalbeDexState get() = mutableStateFlow.value

    // Same value as state; the methods below use the two interchangeably.
    private fun getState(): JalbeDexState = state

    // State updates are serialized through the mutex
    internal suspend fun emit(block: suspend (state: JalbeDexState) -> JalbeDexState) =
        mutex.withLock {
            // The block gets the current value and its result replaces it. A kotlinx Mutex is not
            // reentrant, so a block must never call emit or removeEventFromEventsQueue, which take
            // the same lock. A block may suspend, and several call getUser, but the lock stays
            // held in the meantime and every other update waits.
            mutableStateFlow.emit(block(state))
        }

    // Resolves the URL with getDeepLinkUseCase. A null result leaves the deep link already in the
    // state untouched.
    private suspend fun handleDeepLink(url: String) {
        getDeepLinkUseCase.invoke(url)?.let {
            setDeepLink(it)
        }
    }

    // Saves plans only when the URI maps to JalbeDexAbTest.Plans. Campaign parsing runs for every
    // URI, whatever test it maps to.
    private suspend fun handleFacebookDynamicLink(uri: Uri) {
        uri.toFacebookAbTest().also {
            if(it is JalbeDexAbTest.Plans) {
                savePlansUseCase.execute(it)
            }
        }
        campaignParseUseCase.execute(uri)
    }

    // Reads the stored deep link through the UIEvent's contentOnce and returns null when no deep
    // link has been set.
    fun getDeepLink(): DeepLink? =
        state.deepLink?.let {
            it.contentOnce?.getOrNull()
        }

    // Replaces any earlier deep link held in the state.
    private suspend fun setDeepLink(
        deepLink: DeepLink
    ) = emit { it.copy(deepLink = UIEvent(deepLink)) }

    // The resume use case completes before checkUpdates runs, so each resume restarts the update
    // check after the resume work is done.
    private suspend fun resumeApp() {
        resumeApplicationUseCase.invoke()
        checkUpdates()
    }

    // Both trackers get the same flow, the one returned by the start use case, together with this
    // view model.
    private suspend fun startNetworkTracking() {
        startNetworkStateTrackingUseCase.invoke()
            .also { stateFlow ->
                // Sets the network status and, when back online, sends the deferred events.
                viewModelScope.launchSafe(NetworkStateTracking(stateFlow, this))
                // Sends the progress kept while offline on every Online emission.
                viewModelScope.launchSafe(OnlineProgressTracking(stateFlow, this))
            }
    }

    // Events stored while offline are kept as a JSON string list in the preferences
    internal suspend fun sendDeferredEvents() =
        withContext(Dispatchers.IO) {
            (prefs.getString("EVENT_OFFLINE_LIST", null)
                ?.let { json ->
                    Json
                        .decodeFromString<List<String>>(json)
                } ?: emptyList())
                .toMutableList()
        }.run {
            // Waits until every event has been sent or, after its retries, dropped from the queue.
            // A missing key gives an empty list and sends nothing.
            coroutineScope {
                // this@run is the mutable list decoded on Dispatchers.IO, and the block itself
                // runs back in the caller's context. The block is invoked with the coroutineScope,
                // so sendDeferredEvents returns only after every child coroutine it starts has
                // completed.
                DeferredEventsBlock(this@run, this@JalbeDexViewModel)(this)
            }
        }

    // Rewrites the stored offline event list without one entry. It holds the same mutex as emit,
    // so it must not be called from inside an emit block. List.minus removes only the first equal
    // entry: ["open", "play", "open"] minus "open" gives ["play", "open"]. A missing key is read
    // as an empty list and written back as "[]".
    internal suspend fun removeEventFromEventsQueue(eventName: String) {
        mutex
            .withLock {
                (prefs.getString("EVENT_OFFLINE_LIST", null)
                    ?.let { json -> Json.decodeFromString<List<String>>(json) } ?: listOf())
                    .toMutableList()
                    .minus(eventName)
                    .run {
                        Json.encodeToString(this)
                    }
                    .run {
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so a read made right afterwards already sees the shorter
                        // list.
                        prefs.edit().putString("EVENT_OFFLINE_LIST", this).apply()
                    }
            }
    }

    private suspend fun stopNetworkTracking() {
        // Ends the network tracking begun by the start use case.
        stopNetworkStateTrackingUseCase()
    }

    // Does not return while the settings flow keeps emitting. Each settings value replaces
    // appSettings, wrapped as data.
    private suspend fun getAppSettings() {
        getAppSettingsUpdatesUseCase().collect { settings ->
            emit { it.copy(appSettings = settings.toData()) }
        }
    }

    private suspend fun getVisitor() {
        // Only runs the use case; its result is not stored in the state.
        getVisitorUseCase()
    }

    // Decides whether to prompt an immediate or a flexible Play in-app update, then mirrors the
    // install progress into updateStatus. Cancelling the previous job first keeps repeated resumes
    // from stacking several collectors of the update flow.
    private fun checkUpdates() {
        updateCheckJob?.cancel()
        updateCheckJob = viewModelScope.launchSafe {
            // -1 means no flexible update has been offered yet.
            val lastUpdateRequest = getLastUpdateRequestUseCase() ?: -1
            // If the installed version code can't be read, Long.MAX_VALUE makes the
            // availableVersionCode comparison below fail. No prompt is shown, but the update flow
            // is still collected.
            val currentVersionCode = getVersionCode() ?: Long.MAX_VALUE
            val info = appUpdateManager.requestAppUpdateInfo()
            val immediateEligible = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val availableVersionCode = info.availableVersionCode().toLong()
            // Example: installed 100, store offers 105. The immediate prompt needs the
            // force_update config above 100 (say 103) and the immediate type allowed. Otherwise
            // the flexible prompt needs no saved request, or a saved one below 105, the flexible
            // type allowed, and the flexible_update config above 100.
            if (immediateEligible && availableVersionCode > currentVersionCode) {
                val remoteConfigs = getCmsRemoteConfigUseCase.getRemoteConfig().configs
                val updateValue = remoteConfigs.firstOrNull { it.param == REMOTE_CONFIG_UPDATE_PARAM }
                // A missing force_update entry counts as -1 and never beats a version code, so
                // without it only the flexible path can fire.
                val updateIdentifier = updateValue?.intValue ?: -1
                val flexibleValue =
                    remoteConfigs.firstOrNull { it.param == REMOTE_CONFIG_FLEXIBLE_PARAM }
                // A missing flexible_update entry counts as Int.MAX_VALUE, which passes the check
                // below for any installed version code that fits in an Int.
                val flexibleIdentifier = flexibleValue?.intValue ?: Int.MAX_VALUE
                if (updateIdentifier > currentVersionCode && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // The event carries the update info for the UI; emit suspends here until the
                    // current event collectors have taken it.
                    mutableEventSharedFlow.emit(
                        JalbeDexEvent.StartImmediateUpdate(info).toUIEvent()
                    )
                } else if (
                    (lastUpdateRequest == -1 || availableVersionCode > lastUpdateRequest) &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
                    flexibleIdentifier > currentVersionCode
                ) {
                    // With the numbers above, 105 is saved after this event. On the next check 105
                    // > 105 is false, so the flexible prompt waits until the store offers a higher
                    // version.
                    mutableEventSharedFlow.emit(
                        JalbeDexEvent.StartFlexibleUpdate(info).toUIEvent()
                    )
                    // Remember the offered version so the flexible update isn't proposed again
                    saveLastUpdateRequestUseCase(availableVersionCode.toInt())
                }
            }
            // Runs after the prompt decision, whatever it was, and keeps collecting until
            // updateCheckJob is cancelled or the scope ends.
            appUpdateManager.requestUpdateFlow()
                .collect { result ->
                    emit { it.copy(updateStatus = getUpdateStatus(result)) }
                }
        }
    }

    // catchToNull turns a failing package lookup into null. PackageInfoCompat returns the long
    // version code on every API level.
    private fun getVersionCode() =
        catchToNull {
            PackageInfoCompat.getLongVersionCode(
                context.packageManager.getPackageInfo(context.packageName, 0)
            )
        }

    private fun installUpdate() {
        // Runs for JalbeDexAction.InstallUpdate. completeUpdate applies a flexible update that has
        // already finished downloading.
        appUpdateManager.completeUpdate()
    }

    // Reduces every update result to the three UpdateStatus cases kept in the state.
    private fun getUpdateStatus(updateResult: AppUpdateResult): UpdateStatus {
        return when (updateResult) {
            is AppUpdateResult.InProgress -> {
                with(updateResult.installState) {
                    if (installStatus() == InstallStatus.DOWNLOADING) {
                        val bytesDownloaded = bytesDownloaded()
                        // Both byte counts are cut to whole kilobytes by integer division before
                        // the ratio is taken. For example, 2,500,000 of 10,000,000 bytes gives
                        // 2500 / 10000 = 0.25.
                        val bytesDownloadedKb = bytesDownloaded / BYTES_KB
                        val totalBytesToDownload = totalBytesToDownload()
                        val totalBytesToDownloadKb = totalBytesToDownload / BYTES_KB
                        val progress = bytesDownloadedKb.toFloat() / totalBytesToDownloadKb
                        // A total below 1000 bytes becomes 0 KB. With 0 KB downloaded as well, the
                        // division is 0/0, which is NaN, and NaN is reported as NotAvailable
                        // rather than as a progress value.
                        if (progress.isNaN()) {
                            UpdateStatus.NotAvailable
                        } else {
                            UpdateStatus.Downloading(progress)
                        }
                    } else {
                        // Pending, installing and any other InProgress status that is not
                        // downloading report NotAvailable.
                        UpdateStatus.NotAvailable
                    }
                }
            }
            is AppUpdateResult.Downloaded -> {
                // The downloaded state is the only one from which completeUpdate can install.
                UpdateStatus.Downloaded
            }
            else -> {
                // Every other result maps to NotAvailable, including one that only reports that an
                // update is available.
                UpdateStatus.NotAvailable
            }
        }
    }

    private suspend fun offline() {
        // Opens the offline screen on its abstracts page.
        navigationManager.navigate(AppDirections.Offline.destination(OfflinePage.Abstracts))
    }

    private suspend fun registerCurrentMediaPlayed() {
        // lastCurrent is cleared before the wait, so the previous value is gone for the whole
        // delay.
        emit { it.copy(lastCurrent = LazyData.Empty) }
        // No current-media emission reaches the collector until three seconds have passed.
        delay(DELAY_BEFORE_INCREASING_MEDIA_COUNTER)
        getCurrentMediaUpdatesUseCase().collect(CurrentMediaCollector(this))
    }

    private suspend fun toggleToastGamification(skillWithMatch: List<Skill>) {
        // Stores the matched skills and shows the page first; start() then sets started after the
        // state's initialDelay.
        emit { it.copy(skillWithMatch = skillWithMatch.toData(), showPageGamification = true) }
        start()
    }

    companion object {
        /**
         * Milliseconds, so three seconds.
         */
        private const val DELAY_BEFORE_INCREASING_MEDIA_COUNTER = 3000L
        /**
         * Remote config keys whose intValue checkUpdates compares with the installed version code.
         */
        private const val REMOTE_CONFIG_UPDATE_PARAM = "android::force_update"
        private const val REMOTE_CONFIG_FLEXIBLE_PARAM = "android::flexible_update"
        /**
         * Decimal kilobytes, as used by getUpdateStatus.
         */
        private const val BYTES_KB = 1000
    }

    private suspend fun start() {
        // initialDelay is read when start runs, so a later change to it does not shorten or
        // lengthen a wait already under way.
        delay(state.initialDelay)

        emit {

            it.copy(
                started = true
            )
        }
    }

    private suspend fun closePageGamification() {
        // Only hides the page; skillWithMatch stays in the state.
        emit {
            it.copy(
                showPageGamification = false,
            )
        }
    }

    private suspend fun updateVisibilityToastSkill(
        visible: Boolean,
        withDelay: Boolean
    ) {

        // With withDelay set, the flag keeps its current value for toastDuration before the new
        // visibility is written.
        if (withDelay) {
            delay(state.toastDuration)
        }

        emit {
            it.copy(
                toastVisible = visible
            )
        }
    }

    // Uses the LocalFirst policy and passes the result through nullToError. Callers use the
    // returned user as non-null, for example getUser().id.
    internal suspend fun getUser() = getUserUseCase(
        policy = Policy.LocalFirst
    ).nullToError()

    // A null or empty type means the item is an abstract, otherwise it is an article (the type
    // is its podcast id).
    private suspend fun showBottomSheet(
        id: String,
        type: String?
    ) {
        // Only one of the two items is fetched, and the type picks which one. The abstract preview
        // is loaded LocalFirst with its initial preview.
        val abstract = if (type.isNullOrEmpty()) {
            getAbstractDetailPreviewUseCase(
                bookId = id,
                policy = Policy.LocalFirst,
                loadInitialPreview = true
            )?.toAbstract()
        } else null

        val article = if (!type.isNullOrEmpty()) {
            // Looks the article up by a one-id list and takes the first match, so an unknown id
            // gives null.
            getArticlesByIdsUseCase(listOf(id)).firstOrNull()
        } else null

        // Evaluates to the id of the item that was found. The article branch runs only when no
        // abstract was loaded, and an empty string is used when neither item was found.
        val itemId = abstract?.let { abstract ->
            getDownloadStatus(abstract)
            // The download status is seeded and observed before the sheet opens.
            // bottomSheetVisible is flipped, not set, so a ShowBottomSheet that arrives while the
            // sheet is open hides it.
            emit {
                it.copy(
                    bottomSheetVisible = !state.bottomSheetVisible,
                    itemIsAbstract = true,
                    abstractSheet = abstract.toData(),
                    user = getUser().toData()
                )
            }

            // registerItem gates the update collectors. registerAbstractUpdate starts both the
            // abstract and the article collectors, and the flag is then cleared so later sheets do
            // not launch a second pair. The article branch below makes the same check.
            if (state.registerItem) {
                registerAbstractUpdate()
                emit {
                    it.copy(
                        registerItem = false,
                    )
                }
            }
            // Result of this branch, used for the queue lookup at the end.
            abstract.id

        } ?: article?.let { article ->
            getDownloadStatus(article)
            val userId: String = getUser().id.toString()
            // Fetches the user's followed podcasts by user id. The article counts as followed when
            // any of them has the article's podcastId.
            val podcastFollowed = getFollowedPodcastUseCase(userId)
            val isFollow = podcastFollowed.any {
                it.id == article.podcastId
            }
            emit {
                it.copy(
                    bottomSheetVisible = !state.bottomSheetVisible,
                    itemIsAbstract = false,
                    articleSheet = article.toData(),
                    articleIsFollowed = isFollow,
                    user = getUser().toData()
                )
            }

            // Same registration as in the abstract branch.
            if (state.registerItem) {
                registerAbstractUpdate()
                emit {
                    it.copy(
                        registerItem = false,
                    )
                }
            }
            // Result of this branch, used for the queue lookup at the end.
            article.id

        } ?: ""

        // Whether the item is in the play queue. An empty itemId means neither item was found,
        // and no media has that id.
        emit(MediaQueueState(this, itemId))
    }

    private suspend fun showTheUpdateBottomSheet(theUpdate: TheUpdate) {
        // hasTheUpdateAudio is true whenever soundUrl is non-null. isInQueue looks for the
        // update's id in the stored play queue.
        emit {
            it.copy(
                bottomSheetTheUpdateVisible = !state.bottomSheetTheUpdateVisible,
                user = getUser().toData(),
                isInQueue = isTheUpdateInQueue(theUpdate.id),
                hasTheUpdateAudio = theUpdate.soundUrl != null,
                theUpdateSheet = theUpdate.toData()
            )
        }
    }

    private suspend fun showSeriesBottomSheet(abstractSeriesDetail: AbstractSeriesDetail) {
        // isInQueue is true when every abstract in the series is already queued. It is also true
        // for a series with no abstracts, because the helper returns false for an empty list.
        emit { state ->
            state.copy(
                bottomSheetAbstractSeriesDetailVisible = !getState().bottomSheetAbstractSeriesDetailVisible,
                theAbstractSeriesSheet = abstractSeriesDetail.toData(),
                user = getUser().toData(),
                isInQueue = isAtLeastOneAbstractInSeriesNotInQueue(abstractSeriesDetail).not()
            )
        }
    }

    private suspend fun showPodcastBottomSheet(podcastDetail: PodcastDetail) {
        // isInQueue is true when every article of the podcast is already queued, and also for a
        // podcast with no articles.
        emit { state ->
            state.copy(
                bottomSheetPodcastVisible = !getState().bottomSheetPodcastVisible,
                podcastDetailSheet = podcastDetail.toData(),
                user = getUser().toData(),
                isInQueue = isAtLeastOneArticleNotInPodcastInQueue(podcastDetail).not()
            )
        }
    }

    // The two collectors run in separate coroutines under viewModelScope. Its SupervisorJob keeps
    // a failure in one from cancelling the other.
    private fun registerAbstractUpdate() {
        launchSafe(viewModelScope) {
            // Each batch is diffed against the last one; updateAbstract ignores an update while no
            // abstract is to be updated.
            AbstractUpdateFlow(getAbstractsUpdatesUseCase(), this@JalbeDexViewModel)
                .collect(AbstractUpdateCollector(this@JalbeDexViewModel))
        }
        launchSafe(viewModelScope) {
            // Same wrapping as for abstracts: article update batches go through ArticleUpdateFlow
            // before reaching their collector.
            ArticleUpdateFlow(getArticlesUpdatesUseCase(), this@JalbeDexViewModel)
                .collect(ArticleUpdateCollector(this@JalbeDexViewModel))
        }
    }

    suspend fun updateAbstract(abstractUpdate: AbstractUpdate?) {
        // The target is the abstract kept in abstractToUpdate, which the hide methods fill from
        // the closing sheet. A null update, or no abstract to update, leaves the state as it is.
        val key = getState().abstractToUpdate.currentOrPrevious()
        if (key != null && abstractUpdate != null) {
            emit { state ->
                state.copy(abstractToUpdate = key.applyUpdate(abstractUpdate).toData())
            }
        }
    }

    suspend fun updateArticle(articleUpdate: ArticleUpdate?) {
        // Same as updateAbstract, for the article kept in articleToUpdate.
        val key = getState().articleToUpdate.currentOrPrevious()
        if (key != null && articleUpdate != null) {
            emit { state ->
                state.copy(articleToUpdate = key.applyUpdate(articleUpdate).toData())
            }
        }
    }

    suspend fun hideBottomSheet() {
        // Flips visibility and moves the shown abstract into abstractToUpdate, so updates that
        // arrive after the sheet closes still reach it. articleToUpdate keeps its value, and both
        // sheets are cleared. Because it toggles, download and addToLibrary check
        // bottomSheetVisible first, so that they only ever close the sheet.
        emit { state ->
            state.copy(
                bottomSheetVisible = !getState().bottomSheetVisible,
                abstractToUpdate = getState().abstractSheet,
                abstractSheet = LazyData.Empty,
                articleToUpdate = getState().articleToUpdate,
                articleSheet = LazyData.Empty
            )
        }
    }

    private suspend fun hideTheUpdateBottomSheet() {
        // Toggles the update sheet, clears its content, and copies the current abstractSheet into
        // abstractToUpdate.
        emit { state ->
            state.copy(
                theUpdateSheet = LazyData.Empty,
                bottomSheetTheUpdateVisible = !getState().bottomSheetTheUpdateVisible,
                abstractToUpdate = getState().abstractSheet
            )
        }
    }

    private suspend fun hideSeriesBottomSheet() {
        // Toggles the series sheet, clears it, and copies abstractSheet into abstractToUpdate.
        emit { state ->
            state.copy(
                bottomSheetAbstractSeriesDetailVisible = !getState().bottomSheetAbstractSeriesDetailVisible,
                abstractToUpdate = getState().abstractSheet,
                theAbstractSeriesSheet = LazyData.Empty
            )
        }
    }

    // Toggles the podcast bottom sheet and clears its content.
    internal suspend fun hidePodcastBottomSheet() =
        emit {
            // articleToUpdate is carried over unchanged.
            it.copy(
                bottomSheetPodcastVisible = state.bottomSheetPodcastVisible.not(),
                podcastDetailSheet = LazyData.Empty,
                articleToUpdate = state.articleToUpdate,
            )
        }

    // Returns an Action for launchAction. The first lambda downloads the item shown in the sheet;
    // the second handles any throw by hiding the sheet and emitting DownloadError with the mapped
    // message.
    private fun download() = action(
        {
            val user = state.user?.dataOrNull()
            val abstract = state.abstractSheet.dataOrNull()
            val article = state.articleSheet.dataOrNull()
            if (state.itemIsAbstract) {
                // An abstract is downloaded for premium, freemium or free items, and any other
                // user is sent to the subscription flow instead. The article branch below accepts
                // only premium users or free articles.
                if (user?.is4booksPremium == true || user?.isFreemium == true || abstract?.free == true) {
                    // Reset the download status if the detail can't be loaded.
                    val detail = try {
                        // orEmpty turns a missing sheet into an empty id. The catch resets the
                        // status shown and rethrows, so the onError handler still runs.
                        nullToError(getAbstractDetail(abstract?.id.orEmpty()))
                    } catch (throwable: Throwable) {
                        setDownloadStatus(DownloadStatus.ReadyToDownload)
                        throw throwable
                    }
                    // Reached only after the detail loaded. The downloaded list is refreshed once
                    // the download use case returns.
                    downloadUseCase(Media.AbstractMedia(detail))

                    downloadManager.updateDownloadedList(DownloadAction.Download)
                } else {
                    openSubscription()
                }
            } else {
                // Freemium users get no article download here unless the article is free.
                if (user?.is4booksPremium == true || article?.free == true) {
                    val detail = try {
                        nullToError(getArticleDetail(article?.id.orEmpty()))
                    } catch (throwable: Throwable) {
                        setDownloadStatus(DownloadStatus.ReadyToDownload)
                        throw throwable
                    }
                    downloadUseCase(Media.ArticleMedia(detail))

                    downloadManager.updateDownloadedList(DownloadAction.Download)
                } else {
                    openSubscription()
                }
            }
            // The one-second pause precedes closing the sheet in every branch, including after
            // openSubscription.
            delay(1000)
            if (state.bottomSheetVisible) hideBottomSheet()
        },
        { throwable ->
            if (state.bottomSheetVisible) hideBottomSheet()
            // The sheet has already been hidden, so the error event reaches the UI after it
            // closed.
            val message = errorMapper.map(throwable)
            mutableEventSharedFlow.emit(JalbeDexEvent.DownloadError(message).toUIEvent())
        }
    )

    // Seeds downloadStatus from the stored download record, Completed if one exists and
    // ReadyToDownload if not, then picks the live status flow for the same id. Any type other than
    // Abstract or Article yields a null flow, and the relaunched job ends at once.
    private suspend fun <T> getDownloadStatus(item: T) {
        val downloadStatus = when (item) {
            is Abstract -> {
                val id = item.id
                val downloadedAbstract =
                    getDownloadedAbstractUseCase(MediaId.Abstract(id))
                if (downloadedAbstract == null) {
                    setDownloadStatus(DownloadStatus.ReadyToDownload)
                } else {
                    setDownloadStatus(DownloadStatus.Completed)
                }
                getDownloadStatusUseCase(MediaId.Abstract(id))
            }

            is Article -> {
                val id = item.id
                val downloadedArticle =
                    getDownloadedArticleUseCase(MediaId.Article(id))
                if (downloadedArticle == null) {
                    setDownloadStatus(DownloadStatus.ReadyToDownload)
                } else {
                    setDownloadStatus(DownloadStatus.Completed)
                }
                getDownloadStatusUseCase(MediaId.Article(id))
            }

            else -> null
        }

        // Only one status observation runs at a time
        downloadStatusJob?.cancel()
        // The previous job is cancelled even when the new item has no status flow.
        downloadStatusJob =
            viewModelScope.launchSafe {
                downloadStatus?.collect {
                    // Announces a completed download before the state takes the new status.
                    DownloadStatusCollector(this@JalbeDexViewModel).emit(it)
                    // Each live status replaces the seeded one.
                    setDownloadStatus(it)
                }
            }
    }

    private suspend fun stopDownload() {
        // Always builds an abstract id, from the current or previous abstract sheet. With no
        // abstract it passes an empty id.
        val abstractId = state.abstractSheet.currentOrPrevious()?.id.orEmpty()
        stopDownloadUseCase.invoke(MediaId.Abstract(abstractId))
    }

    private suspend fun setDownloadStatus(downloadStatus: DownloadStatus) {
        // SetDownloadStatusUpdate derives the new state from the current one inside the lock.
        emit { SetDownloadStatusUpdate(downloadStatus)(it) }
    }

    private suspend fun getAbstractDetail(abstractId: String): AbstractDetail? {
        // While the detail loads, media is Loading, and it becomes Unit data afterwards. The
        // premiumContentError callback also resets media before opening the subscription flow, so
        // the loading state does not stay on screen.
        return handlePremiumContent(
            block = {
                emit { it.copy(media = LazyData.Loading()) }
                val abstractDetail = getAbstractDetailUseCase(abstractId, Policy.LocalFirst)
                emit { it.copy(media = Unit.toData()) }
                abstractDetail
            },
            premiumContentError = {
                emit { it.copy(media = Unit.toData()) }
                openSubscription()
            }
        )
    }

    private suspend fun getArticleDetail(articleId: String): ArticleDetail? {

        // Same pattern as getAbstractDetail. The second value returned by getArticleUseCase is
        // ignored.
        return handlePremiumContent(
            block = {
                emit { it.copy(media = LazyData.Loading()) }
                val (detail, _) = getArticleUseCase(articleId, Policy.LocalFirst)
                emit { it.copy(media = Unit.toData()) }
                detail
            },
            premiumContentError = {
                emit { it.copy(media = Unit.toData()) }
                openSubscription()
            }
        )
    }

    private suspend fun removeFromDownload() {
        val segment = getState().abstractSheet.dataOrNull()
        val article = getState().articleSheet.dataOrNull()
        // If both sheets hold data, the abstract is the one removed. The downloaded list is
        // refreshed only when something was deleted.
        if (segment != null) {
            deleteDownloadUseCase(MediaId.Abstract(segment.id))
            downloadManager.updateDownloadedList(DownloadAction.DownloadRemoved)
        } else if (article != null) {
            deleteDownloadUseCase(MediaId.Article(article.id))
            downloadManager.updateDownloadedList(DownloadAction.DownloadRemoved)
        }
        delay(1000L)
        // After a one-second pause, the sheet is closed only if it is still visible.
        if (!getState().bottomSheetVisible) return
        hideBottomSheet()
    }

    // nessun diff se l'ultimo aggiornamento è vuoto; l'aggiornamento viene sempre emesso
    internal suspend fun <T> getDiff(
        lastUpdate: List<T>,
        diff: () -> List<T>,
        emitLastUpdate: suspend () -> Unit,
    ): List<T> {
        // diff runs before emitLastUpdate, so it still compares against the previous batch; the
        // new batch is stored only after the result is fixed.
        val list = if (lastUpdate.isEmpty()) emptyList() else diff()
        emitLastUpdate()
        return list
    }

    // Flips the library flag of the item shown. The state changes first, so the sheet shows the
    // new value at once; then the stored flag is written, then the auto media handling runs with
    // true and the player controller.
    private fun addToLibrary(): Action {
        return action(block = {
            val abstract = getState().abstractSheet.currentOrPrevious()
            val article = getState().articleSheet.currentOrPrevious()
            if (getState().itemIsAbstract) {
                if (abstract != null) {
                    emit { state ->
                        state.copy(abstractSheet = state.abstractSheet.map { abstract.copy(library = !abstract.library) })
                    }
                    // Uses the abstract captured before the state update, so the value sent is the
                    // inverse of the one that was read.
                    setAbstractLibraryUseCase(abstract.id, !abstract.library)
                    // Runs after the library flag is stored, so the auto media handling works on
                    // an item whose new flag is already saved.
                    manageMediaForAutoUseCase.manageAbstract(abstract, true, playerController)
                }
            } else {
                if (article != null) {
                    emit { state ->
                        state.copy(articleSheet = state.articleSheet.map { article.copy(library = !article.library) })
                    }
                    setArticleLibraryUseCase(article.id, !article.library)
                    // Same order as for abstracts: state, stored flag, then auto media handling.
                    manageMediaForAutoUseCase.manageArticle(article, true, playerController)
                }
            }
            // in ogni caso, chiudo comunque la bottom sheet
            delay(1000L)
            if (getState().bottomSheetVisible) {
                hideBottomSheet()
            }
        }, onError = { e ->
            if (getState().bottomSheetVisible) {
                // Errors from any step close a visible sheet and emit LibraryError with the mapped
                // exception.
                hideBottomSheet()
            }
            val jalbeDexException = errorMapper.map(e)
            mutableEventSharedFlow.emit(JalbeDexEvent.LibraryError(jalbeDexException).toUIEvent())
        })
    }

    // controllo della presenza del media nella coda
    internal fun isMediaInQueue(mediaId: String): Boolean {
        // Reads and decodes the stored queue on each call, so the answer reflects the latest
        // writes by the queue actions.
        val queueIds = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList().map { it.id }
        return mediaId in queueIds
    }

    private fun isTheUpdateInQueue(id: String): Boolean {
        // Same lookup as isMediaInQueue, used for the update sheet.
        val queueIds = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList().map { it.id }
        return id in queueIds
    }

    private fun isAtLeastOneArticleNotInPodcastInQueue(podcastDetail: PodcastDetail): Boolean {
        val queueIds = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList().map { it.id }
        val podcastArticleIds = podcastDetail.articles.map { it.id }
        // Example: articles [a, b] with queue [a] gives true, and with queue [a, b] gives false. A
        // podcast with no articles gives false.
        return if (podcastArticleIds.isNotEmpty()) {
            // restituisce true se almeno un elemento di riproduzione non è in coda
            podcastArticleIds.any { it !in queueIds }
        } else {
            false
        }
    }

    private fun isAtLeastOneAbstractInSeriesNotInQueue(abstractSeriesDetail: AbstractSeriesDetail): Boolean {
        val queueIds = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList().map { it.id }
        val series = abstractSeriesDetail.abstracts.map { it.id }
        // Same rule for a series: true as soon as one abstract id is missing from the queue, false
        // for an empty series.
        return if (series.isNotEmpty()) {
            // restituisce true se almeno un elemento di riproduzione non è in coda
            series.any { it !in queueIds }
        } else {
            false
        }
    }

    /// Private action
    ///
    /// This will remove the current article or abstract from the playlist queue if it is already queued,
    /// otherwise add it to the queue, taking it out of the autoplay list if it is there
    private fun addToQueue(): Action =
        action(
            {
                // Both branches follow the same toggle. This one builds an AbstractMedia from the
                // abstract sheet, and the other builds an ArticleMedia from the article sheet.
                if (getState().itemIsAbstract) {
                    val article = getState().abstractSheet.currentOrPrevious()
                    val playlistQueue = fromJsonKotlinXtoMediaList(prefs, "playlist_queue")
                        .toMutableList()
                    val playlistAutoplay = fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay")
                        .toMutableList()

                    val playlistQueueIds = playlistQueue.map { it.id }
                    val playlistAutoplayIds = playlistAutoplay.map { it.id }
                    article?.let {
                        // When the audio URL is missing, it is filled from getMediaUseCase before
                        // the media is built, so the queued item carries the fetched URL.
                        val media = if (it.audio.url == null) {
                            val audioMedia = getMediaUseCase(it.mediaId)
                            val updatedArticle = it.copy(audio = it.audio.copy(url = audioMedia.audioUrl))
                            Media.AbstractMedia(updatedArticle.toAbstractDetail())
                        } else Media.AbstractMedia(it.toAbstractDetail())
                        when {
                            // Only the first entry with this id is removed, found by indexOf over
                            // the ids read before any write.
                            media.id in playlistQueueIds -> {
                                val indexToRemove = playlistQueueIds.indexOf(media.id)
                                val updatedPlaylistQueue = playlistQueue.filterIndexed { index, _ ->
                                    index != indexToRemove
                                }
                                prefs.edit()
                                    .putString(
                                        "playlist_queue",
                                        Json.encodeToString(updatedPlaylistQueue),
                                    )
                                    .apply()
                                // return@let ends the let block and skips the append and the
                                // analytics event, so an item already queued is toggled out.
                                return@let
                            }
                            // Removal from autoplay falls through to the append below, so the item
                            // moves from autoplay to the end of the queue. Example: queue [A, B],
                            // autoplay [C]; adding C leaves autoplay [] and queue [A, B, C].
                            media.id in playlistAutoplayIds -> {
                                val indexToRemove = playlistAutoplayIds.indexOf(media.id)
                                val updatedPlaylistAutoplay = playlistAutoplay.filterIndexed { index, _ ->
                                    index != indexToRemove
                                }
                                prefs.edit()
                                    .putString(
                                        "playlist_autoplay",
                                        Json.encodeToString(updatedPlaylistAutoplay),
                                    )
                                    .apply()
                            }
                        }
                        // playlistQueue is still the list read at the start; this path is reached
                        // only when the id was not in it.
                        val updatedPlaylistQueue = playlistQueue + media
                        prefs.edit()
                            .putString(
                                "playlist_queue",
                                Json.encodeToString(updatedPlaylistQueue),
                            )
                            .apply()
                        // Logged only when the item was appended.
                        logAnalyticsEventUseCase(
                            AnalyticsEvent.BookAddedToQueue,
                            EAnalyticsProvider.ALL,
                        )
                    }
                } else {
                    // Mirrors the abstract branch, with the article sheet, ArticleMedia and the
                    // article analytics event.
                    val article = getState().articleSheet.currentOrPrevious()
                    val playlistQueue = fromJsonKotlinXtoMediaList(prefs, "playlist_queue")
                        .toMutableList()
                    val playlistAutoplay = fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay")
                        .toMutableList()

                    val playlistQueueIds = playlistQueue.map { it.id }
                    val playlistAutoplayIds = playlistAutoplay.map { it.id }
                    article?.let {
                        val media = if (it.audio.url == null) {
                            val audioMedia = getMediaUseCase(it.mediaId)
                            val updatedArticle = it.copy(audio = it.audio.copy(url = audioMedia.audioUrl))
                            Media.ArticleMedia(updatedArticle.toArticleDetail())
                        } else Media.ArticleMedia(it.toArticleDetail())
                        when {
                            media.id in playlistQueueIds -> {
                                val indexToRemove = playlistQueueIds.indexOf(media.id)
                                val updatedPlaylistQueue = playlistQueue.filterIndexed { index, _ ->
                                    index != indexToRemove
                                }
                                prefs.edit()
                                    .putString(
                                        "playlist_queue",
                                        Json.encodeToString(updatedPlaylistQueue),
                                    )
                                    .apply()
                                // Skips the append and the analytics event, as in the abstract
                                // branch.
                                return@let
                            }
                            media.id in playlistAutoplayIds -> {
                                val indexToRemove = playlistAutoplayIds.indexOf(media.id)
                                val updatedPlaylistAutoplay = playlistAutoplay.filterIndexed { index, _ ->
                                    index != indexToRemove
                                }
                                prefs.edit()
                                    .putString(
                                        "playlist_autoplay",
                                        Json.encodeToString(updatedPlaylistAutoplay),
                                    )
                                    .apply()
                            }
                        }
                        // Appends to the queue read at the start, after any autoplay removal.
                        val updatedPlaylistQueue = playlistQueue + media
                        prefs.edit()
                            .putString(
                                "playlist_queue",
                                Json.encodeToString(updatedPlaylistQueue),
                            )
                            .apply()
                        logAnalyticsEventUseCase(
                            AnalyticsEvent.ArticleAddedToQueue,
                            EAnalyticsProvider.ALL,
                        )
                    }
                }
                // The sheet closes one second after the block, even when there was no item or the
                // item was taken out of the queue.
                delay(1000L)
                if (getState().bottomSheetVisible) hideBottomSheet()
            },
            { throwable ->
                if (getState().bottomSheetVisible) hideBottomSheet()
                // A throw from any step closes a visible sheet first, then emits AddToQueueError.
                mutableEventSharedFlow.emit(JalbeDexEvent
                    .AddToQueueError(errorMapper.map(throwable))
                    .toUIEvent()
                )
            }
        )

    // Removes the current update from the queue if it is already there;
    // otherwise takes it out of autoplay and appends it to the queue.
    private fun addTheUpdateToQueue(): Action = action(
        block = {
            val update = state.theUpdateSheet.currentOrPrevious()
            val list = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList()
            val autoplay = fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay").toMutableList()

            if (update != null) {

                // Both id lists come from the preferences read at the start of the block.
                val listIds = list.map { it.id }
                val autoplayIds = autoplay.map { it.id }
                // Fetches the media for the update's id; that media id is what is looked up in
                // both lists.
                val media = getMediaUseCase(MediaId.TheUpdate(update.id))

                // An update already in the queue is removed and nothing else happens; no analytics
                // event is logged.
                if (listIds.contains(media.id)) {
                    val index = listIds.indexOf(media.id)
                    prefs
                        .edit()
                        .putString(
                            "playlist_queue",
                            Json.encodeToString(list.filterIndexed { i, _ -> i != index })
                        )
                        .apply()
                } else {
                    if (autoplayIds.contains(media.id)) {
                        val index = autoplayIds.indexOf(media.id)
                        prefs
                            .edit()
                            .putString(
                                "playlist_autoplay",
                                Json.encodeToString(autoplay.filterIndexed { i, _ -> i != index })
                            )
                            .apply()
                    }
                    // list is the queue read at the start. The autoplay removal writes a different
                    // key, so it does not affect this append.
                    prefs
                        .edit()
                        .putString("playlist_queue", Json.encodeToString(list + media))
                        .apply()

                    // Logged only when the update was appended.
                    logAnalyticsEventUseCase(AnalyticsEvent.UpdateAddedToQueue, EAnalyticsProvider.ALL)
                }
            }

            delay(1000L)

            if (state.bottomSheetTheUpdateVisible) {
                // Closes the update sheet only if it is still visible after the pause.
                hideTheUpdateBottomSheet()
            }
        },
        onError = { e ->
            if (state.bottomSheetTheUpdateVisible) {
                // Errors close a visible update sheet before AddToQueueError is emitted.
                hideTheUpdateBottomSheet()
            }
            mutableEventSharedFlow.emit((JalbeDexEvent.AddToQueueError(errorMapper.map(e))).toUIEvent())
        }
    )

    private fun addAbstractSeriesDetailToQueue(): Action =
        action(
            block = {
                val currentAbstractSeriesSheet =
                    state.theAbstractSeriesSheet.currentOrPrevious()

                if (currentAbstractSeriesSheet != null) {
                    // Toggles each abstract of the series on its own rather than the series as a
                    // whole. Both lists are read again for every abstract, so each pass sees the
                    // previous pass's write.
                    currentAbstractSeriesSheet.abstracts.forEach { abstract ->
                        val queue =
                            fromJsonKotlinXtoMediaList(prefs, "playlist_queue")
                                .toMutableList()

                        val autoplay =
                            fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay")
                                .toMutableList()

                        val queueMediaIds = queue.map { it.id }
                        val autoplayMediaIds = autoplay.map { it.id }
                        // One media lookup per abstract; a throw here stops the loop and goes to
                        // onError, keeping the writes already made.
                        val abstractMedia = getMediaUseCase(MediaId.Abstract(abstract.id))

                        // Abstracts without audio are skipped and stay wherever they were.
                        if (!abstractMedia.hasAudio) return@forEach

                        // Example: series [X, Y] with queue [X] ends with queue [Y], because X is
                        // taken out and Y is appended.
                        if (queueMediaIds.contains(abstractMedia.id)) {
                            // Already queued: take it out of the queue and move on
                            val index = queueMediaIds.indexOf(abstractMedia.id)
                            queue.filterIndexed { i, _ -> i != index }.also {
                                // The core-ktx edit block ends with apply by default, so the next
                                // iteration's read already sees this list.
                                prefs.edit {
                                    val playlist = Json.encodeToString(it)

                                    putString("playlist_queue", playlist)
                                }
                            }
                            return@forEach
                        } else if (autoplayMediaIds.contains(abstractMedia.id)) {
                            val index = autoplayMediaIds.indexOf(abstractMedia.id)
                            autoplay.filterIndexed { i, _ -> i != index }.also {
                                prefs.edit {
                                    val playlist = Json.encodeToString(it)

                                    putString("playlist_autoplay", playlist)
                                }
                            }
                        }

                        // Reached for abstracts that were not queued, after any autoplay removal.
                        queue.plus(abstractMedia).also {
                            prefs.edit {
                                val playlistJson = Json.encodeToString(it)

                                putString("playlist_queue", playlistJson)
                            }
                        }
                    }

                    // Logged once per series whenever the sheet holds one, even when every
                    // abstract was skipped or taken out.
                    logAnalyticsEventUseCase(
                        AnalyticsEvent.SeriesAddedToQueue,
                        provider = arrayOf(EAnalyticsProvider.ALL),
                    )
                }

                delay(1000)
                if (state.bottomSheetAbstractSeriesDetailVisible) hideSeriesBottomSheet()
            },
            onError = {
                if (state.bottomSheetAbstractSeriesDetailVisible) hideSeriesBottomSheet()
                mutableEventSharedFlow.emit(
                    JalbeDexEvent.AddToQueueError(
                        errorMapper.map(it),
                    ).toUIEvent(),
                )
            }
        )

    // Applies the same per-item toggle as the series action to the podcast's articles.
    private fun addPodcastToQueue(): Action {

        // Local helper that writes a media list under the given key using an explicit List<Media>
        // serializer and apply.
        fun List<Media>.saveList(key: String) = prefs
            .edit()
            .putString(
                key, Json.encodeToString(
                    ListSerializer(serializer<Media>()), this
                )
            )
            .apply()

        return action(
            {
                // all podcasts in queue
                state.podcastDetailSheet.currentOrPrevious()?.let { podcast ->

                    podcast.articles.forEach { article ->
                        // create current list
                        val currentPlayQueue = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList()
                        // The queue and autoplay ids are read again for each article, so each pass
                        // sees the previous pass's writes.
                        val currentPlayQueueIds = currentPlayQueue.map { it.id }

                        val currentAutoPlayQueue = fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay").toMutableList()
                        val currentAutoPlayQueueIds = currentAutoPlayQueue.map { it.id }

                        // One media lookup per article; a throw stops the loop and goes to
                        // onError.
                        val media = getMediaUseCase(MediaId.Article(article.id))

                        if (media.hasAudio == true) {
                            // A queued article is only removed; an unqueued one is taken out of
                            // autoplay, if present, and appended.
                            if (currentPlayQueueIds.contains(media.id)) {
                                // remove from queue
                                val indexToRemove = currentPlayQueueIds.indexOf(media.id)
                                currentPlayQueue
                                    .filterIndexed { index, _ -> index != indexToRemove }
                                    .saveList("playlist_queue")
                            } else {
                                if (currentAutoPlayQueueIds.contains(media.id)) {
                                    val indexToRemove = currentAutoPlayQueueIds.indexOf(media.id)
                                    currentAutoPlayQueue
                                        .filterIndexed { index, _ -> index != indexToRemove }
                                        .saveList("playlist_autoplay")
                                }

                                (
                                        currentPlayQueue + listOf(
                                            media
                                        )
                                        ).saveList("playlist_queue")
                            }
                        }
                    }

                    // Logged once per podcast whenever the sheet holds one, regardless of how many
                    // articles changed.
                    logAnalyticsEventUseCase(AnalyticsEvent.PodcastAddedToQueue, EAnalyticsProvider.ALL)
                }

                delay(1_000)

                // Closes the podcast sheet only if it is still visible after the pause.
                if (state.bottomSheetPodcastVisible) hidePodcastBottomSheet()
            },
            { throwable ->
                if (state.bottomSheetPodcastVisible) hidePodcastBottomSheet()
                // Errors close a visible podcast sheet before AddToQueueError is emitted.
                mutableEventSharedFlow.emit(
                    JalbeDexEvent.AddToQueueError(
                        errorMapper.map(throwable)
                    ).toUIEvent()
                )
            }
        )
    }

    private suspend fun share() {
        val abstract = state.abstractSheet.dataOrNull()
        val article = state.articleSheet.dataOrNull()
        // Returns silently when the sheet holds no data. An article share leaves the sheet open,
        // while an abstract share hides it before emitting.
        if (state.itemIsAbstract.not()) {
            if (article == null) return
            // The article link is built from its slug with the podcast deep-link use case.
            val url = getPodcastDeepLinkUseCase(article.slug)
            // The text is a function of Context, so the string resource is resolved where the
            // event is handled. The link follows after a space.
            val content: (Context) -> String = { context ->
                context.getString(
                    R.string.COMMON_podcast_share,
                    article.titlePodcast
                ) + " $url"
            }
            mutableEventSharedFlow.emit(
                JalbeDexEvent.ShareArticle(
                    text = content
                ).toUIEvent()
            )
        } else {
            if (abstract == null) return
            // The abstract link is built from its id, and the abstract and URL travel separately
            // in the event.
            val url = getAbstractDeepLinkUseCase(abstract.id)
            hideBottomSheet()
            mutableEventSharedFlow.emit(
                JalbeDexEvent.ShareAbstract(abstract, url).toUIEvent()
            )
        }
    }

	private suspend fun shareTheUpdate(theUpdate: TheUpdate) {
		// The sheet is hidden before the detail fetch, so it closes even when the fetch throws and
		// no share event follows.
		hideTheUpdateBottomSheet()
		val theUpdateDetail = getTheUpdateDetailUseCase(theUpdate.id).nullToError()
		mutableEventSharedFlow.emit(
			JalbeDexEvent.ShareTheUpdate(
				theUpdate = theUpdateDetail
			).toUIEvent()
		)
	}

	private suspend fun shareAbstractSeriesDetail(abstractSeriesDetail: AbstractSeriesDetail) {
		hideSeriesBottomSheet()
		// The deep link is built from the series slug while the event is constructed, after the
		// sheet has been hidden.
		mutableEventSharedFlow.emit(
			JalbeDexEvent.ShareAbstractSeries(
				abstractSeriesDetail = abstractSeriesDetail,
				deepLink = getSeriesDeepLinkUseCase(
					slug = abstractSeriesDetail.slug,
				),
			).toUIEvent()
		)
	}

	private suspend fun sharePodcast() {
		if (getState().bottomSheetPodcastVisible)
			hidePodcastBottomSheet()
		getState().podcastDetailSheet.dataOrNull()?.let { podcastDetail ->
			val deepLink = getPodcastDeepLinkUseCase(
				podcastSlug = podcastDetail.slug,
			)
			// The text lambda joins the localized podcast share string for the podcast title with
			// the deep link after a space.
			mutableEventSharedFlow.emit(
				JalbeDexEvent.SharePodcast(
					text = { context ->
						context.getString(
							R.string.COMMON_podcast_share,
							podcastDetail.title,
						) + " " + deepLink
					}
				).toUIEvent()
			)
		}
	}

	// The follow work runs in FollowPodcastRoutine inside coroutineScope, so the action completes
	// only when its child coroutines do. On failure, the podcast sheet is hidden if it is shown,
	// otherwise the main sheet, and FollowPodcastError is emitted.
	private fun follow(
		podcastId: String,
	) = action(
		block = {
			coroutineScope {
				FollowPodcastRoutine(
					this@JalbeDexViewModel,
					podcastId = podcastId,
				)(this)
			}
		},
		onError = { throwable ->
			if (getState().bottomSheetPodcastVisible)
				hidePodcastBottomSheet()
			else if (getState().bottomSheetVisible)
				hideBottomSheet()
			mutableEventSharedFlow.emit(
				JalbeDexEvent.FollowPodcastError(
					error = errorMapper.map(throwable),
				).toUIEvent()
			)
		},
	)

	private suspend fun openSubscription() {
		// The offers are loaded before navigation is handed to freemiumNavigationManagerUseCase,
		// so a throw while loading them prevents the navigation.
		val offer = getFreemiumUseCase.loadOffers(
		).offer
		val bestId = offer?.planId
		freemiumNavigationManagerUseCase()
	}

	private suspend fun openHorizontalList(
		horizontalList: HorizontalList,
	) {
		// Category lists navigate by category id and Offline lists by their page. The other listed
		// kinds open a Section of the same kind with the list's type. Any other kind gives null
		// and no navigation.
		val destination = when (horizontalList) {
			is HorizontalList.All -> AppDirections.Section.destination(
				Section.All(
					type = horizontalList.type,
				)
			)

			is HorizontalList.Category -> AppDirections.Category.destination(
				horizontalList.categoryWithFeedback.category.id,
			)

			is HorizontalList.Completed -> AppDirections.Section.destination(
				Section.Completed(
					type = horizontalList.type,
				)
			)

			is HorizontalList.ContinueWith -> AppDirections.Section.destination(
				Section.ContinueWith(
					type = horizontalList.type,
				)
			)

			is HorizontalList.Library -> AppDirections.Section.destination(
				Section.Library(
					type = horizontalList.type,
				)
			)

			is HorizontalList.MostViewed -> AppDirections.Section.destination(
				Section.MostViewed(
					type = horizontalList.type,
				)
			)

			is HorizontalList.Recommended -> AppDirections.Section.destination(
				Section.Recommended(
					type = horizontalList.type,
				)
			)

			is HorizontalList.Liked -> AppDirections.Section.destination(
				Section.Liked(
					type = horizontalList.type,
				)
			)

			is HorizontalList.Offline -> AppDirections.Offline.destination(
				horizontalList.page
			)

			else -> null
		}
		if (destination != null)
			navigationManager.navigate(destination)
	}

    // region Dispatch
    // Routes each JalbeDexAction to the matching work in a coroutine of the view model scope.
    fun dispatch(action: JalbeDexAction) {
        // Each call launches its own coroutine, so two quick actions can interleave; only the
        // state writes are serialized, by emit. Actions built as Action objects go through
        // launchAction with their error handler, ResumeApp uses plain launch, and the rest use
        // launchSafe.
        when (action) {
            is JalbeDexAction.HandleDeepLink -> {
                viewModelScope.launchSafe {
                    handleDeepLink(url = action.link.toString())
                }
            }

            is JalbeDexAction.HandleFacebookDynamicLink -> {
                viewModelScope.launchSafe {
                    handleFacebookDynamicLink(uri = action.link)
                }
            }

            JalbeDexAction.ResumeApp -> {
                viewModelScope.launch {
                    // Launched with plain launch rather than launchSafe, unlike the other actions
                    // here.
                    resumeApp()
                }
            }

            JalbeDexAction.StartNetworkTracking -> {
                viewModelScope.launchSafe {
                    startNetworkTracking()
                }
            }

            JalbeDexAction.StopNetworkTracking -> {
                viewModelScope.launchSafe {
                    stopNetworkTracking()
                }
            }

            JalbeDexAction.GetAppSettings -> {
                viewModelScope.launchSafe {
                    getAppSettings()
                }
            }

            JalbeDexAction.InstallUpdate -> {
                viewModelScope.launchSafe {
                    installUpdate()
                }
            }

            JalbeDexAction.Offline -> {
                viewModelScope.launchSafe {
                    offline()
                }
            }

            JalbeDexAction.GetVisitorId -> {
                viewModelScope.launchSafe {
                    getVisitor()
                }
            }

            JalbeDexAction.RegisterCurrentMediaPlayed -> {
                viewModelScope.launchSafe {
                    registerCurrentMediaPlayed()
                }
            }

            is JalbeDexAction.UpdateVisibilityToastSkill -> {
                viewModelScope.launchSafe {
                    updateVisibilityToastSkill(
                        visible = action.isVisible,
                        withDelay = action.withDelay
                    )
                }
            }

            is JalbeDexAction.ToggleToastGamification -> {
                viewModelScope.launchSafe {
                    toggleToastGamification(skillWithMatch = action.skillWithMatch)
                }
            }

            JalbeDexAction.ClosePageGamification -> {
                viewModelScope.launchSafe {
                    closePageGamification()
                }
            }

            is JalbeDexAction.ShowBottomSheet -> {
                viewModelScope.launchSafe {
                    // The action's itemId is passed as the item id, and its id field is passed as
                    // the type that picks abstract or article.
                    showBottomSheet(
                        id = action.itemId,
                        type = action.id
                    )
                }
            }

            JalbeDexAction.HideBottomSheet -> {
                viewModelScope.launchSafe {
                    hideBottomSheet()
                }
            }

            JalbeDexAction.HideTheUpdateBottomSheet -> {
                viewModelScope.launchSafe {
                    hideTheUpdateBottomSheet()
                }
            }

            JalbeDexAction.HideSeriesBottomSheet -> {
                viewModelScope.launchSafe {
                    hideSeriesBottomSheet()
                }
            }

            JalbeDexAction.HidePodcastBottomSheet -> {
                viewModelScope.launchSafe {
                    hidePodcastBottomSheet()
                }
            }

            JalbeDexAction.Download -> {
                // download() only builds the Action; launchAction runs its block and routes a
                // throw to its error lambda.
                viewModelScope.launchAction(action = download())
            }

            JalbeDexAction.RemoveFromDownload -> {
                viewModelScope.launchSafe {
                    removeFromDownload()
                }
            }

            JalbeDexAction.Share -> {
                viewModelScope.launchSafe {
                    share()
                }
            }

            is JalbeDexAction.ShareTheUpdate -> {
                viewModelScope.launchSafe {
                    shareTheUpdate(action.theUpdate)
                }
            }

            is JalbeDexAction.ShareAbstractSeriesDetail -> {
                viewModelScope.launchSafe {
                    shareAbstractSeriesDetail(action.abstractSeriesDetail)
                }
            }

            is JalbeDexAction.SharePodcast -> {
                viewModelScope.launchSafe {
                    sharePodcast()
                }
            }

            is JalbeDexAction.FollowPodcast -> {
                // The podcast id is captured when the Action is built.
                viewModelScope.launchAction(follow(action.podcastId))
            }

            JalbeDexAction.StopDownload -> {
                viewModelScope.launchSafe {
                    stopDownload()
                }
            }

            JalbeDexAction.AddToLibrary -> {
                viewModelScope.launchAction(action = addToLibrary())
            }

            is JalbeDexAction.OpenAbstract -> {
                viewModelScope.launchSafe {
                    // Hides the sheet by toggling before the abstract screen is opened.
                    hideBottomSheet()
                    navigationManager.navigate(
                        AppDirections.Abstract.destination(
                            id = action.id
                        )
                    )
                }
            }

            is JalbeDexAction.OpenArticle -> {
                viewModelScope.launchSafe {
                    // Same order as OpenAbstract: hide the sheet, then open the article screen.
                    hideBottomSheet()
                    navigationManager.navigate(
                        AppDirections.Article.destination(
                            id = action.id
                        )
                    )
                }
            }

            is JalbeDexAction.OpenPodcastDetail -> {
                viewModelScope.launchSafe {
                    hidePodcastBottomSheet()
                    // Navigation runs in its own coroutine once the sheet is hidden
                    viewModelScope.launchSafe(DispatchPodcastNavigation(this@JalbeDexViewModel, action))
                }
            }

            is JalbeDexAction.OpenHorizontalList -> {
                viewModelScope.launchSafe {
                    openHorizontalList(action.horizontalList)
                }
            }

            JalbeDexAction.AddToQueue -> {
                viewModelScope.launchAction(action = addToQueue())
            }

            is JalbeDexAction.ShowTheUpdateBottomSheet -> {
                viewModelScope.launchSafe {
                    showTheUpdateBottomSheet(action.theUpdate)
                }
            }

            JalbeDexAction.AddTheUpdateToQueue -> {
                viewModelScope.launchAction(action = addTheUpdateToQueue())
            }

            JalbeDexAction.AddAbstractSeriesDetailToQueue -> {
                viewModelScope.launchAction(action = addAbstractSeriesDetailToQueue())
            }

            JalbeDexAction.AddPodcastToQueue -> {
                viewModelScope.launchAction(action = addPodcastToQueue())
            }

            is JalbeDexAction.ShowPodcastBottomSheet -> {
                viewModelScope.launchSafe {
                    showPodcastBottomSheet(action.podcastDetail)
                }
            }

            JalbeDexAction.OpenSubscription -> {
                viewModelScope.launchSafe {
                    // Hides only the first visible sheet, in this order: podcast, main, update,
                    // series. The subscription flow opens whether or not a sheet was visible.
                    if (getState().bottomSheetPodcastVisible) {
                        hidePodcastBottomSheet()
                    } else if (getState().bottomSheetVisible) {
                        hideBottomSheet()
                    } else if (getState().bottomSheetTheUpdateVisible) {
                        hideTheUpdateBottomSheet()
                    } else if (getState().bottomSheetAbstractSeriesDetailVisible) {
                        hideSeriesBottomSheet()
                    }
                    openSubscription()
                }
            }

            is JalbeDexAction.ShowSeriesBottomSheet -> {
                viewModelScope.launchSafe {
                    showSeriesBottomSheet(action.abstractSeriesDetail)
                }
            }
        }
    }
    // endregion
}
