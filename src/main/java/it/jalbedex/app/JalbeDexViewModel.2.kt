package it.jalbedex.app

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase
import it.jalbedex.app.domain.usecase.abstracts.progress.SendOfflineProgressUseCase
import it.jalbedex.app.domain.usecase.abtest.plans.AbTestSavePlansUseCase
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
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase
import it.jalbedex.app.player.controller.PlayerController
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

class JalbeDexViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val getDeepLinkUseCase: GetDeepLinkUseCase,
    private val campaignParseUseCase: CampaignParseUseCase,
    private val savePlansUseCase: AbTestSavePlansUseCase,
    private val resumeApplicationUseCase: ResumeApplicationUseCase,
    private val startNetworkStateTrackingUseCase: StartNetworkStateTrackingUseCase,
    private val stopNetworkStateTrackingUseCase: StopNetworkStateTrackingUseCase,
    private val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val sendOfflineProgressUseCase: SendOfflineProgressUseCase,
    private val getAppSettingsUpdatesUseCase: GetAppSettingsUpdatesUseCase,
    private val getLastUpdateRequestUseCase: GetLastUpdateRequestUseCase,
    private val saveLastUpdateRequestUseCase: SaveLastUpdateRequestUseCase,
    private val getCurrentMediaUpdatesUseCase: GetCurrentMediaUpdatesUseCase,
    private val matchesSkillsByBooksUseCase: MatchesSkillsByBooksUseCase,
    private val searchAllSkillsUseCase: SearchAllSkillsUseCase,
    private val getLevelsSkillUseCase: GetLevelsSkillUseCase,
    private val getVisitorUseCase: GetVisitorUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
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
    private val followPodcastDetailUseCase: FollowPodcastDetailUseCase,
    private val getFollowedPodcastUseCase: GetFollowedPodcastUseCase,
    private val prefs: SharedPreferences,
    private val errorMapper: ErrorMapper,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
    private val downloadManager: DownloadManager,
    private val podcastEventManager: PodcastEventManager,
    private val playerController: PlayerController,
    private val podcastSectionEventManager: PodcastSectionEventManager,
    private val podcastLibraryEventManager: PodcastLibraryEventManager,
    private val manageMediaForAutoUseCase: ManageMediaForAutoUseCase,
    private val appUpdateManager: AppUpdateManager,
    private val logDeferredAnalyticsEventUseCase: LogDeferredAnalyticsEventUseCase,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    // Collectors read JalbeDexState() with its defaults until the first update. StateFlow keeps
    // only the latest value and skips an update equal to the current one, so a new state must
    // differ by equality to be emitted.
    private val mutableStateFlow = MutableStateFlow(JalbeDexState())
    // Read-only view, so only this class can change the state.
    val stateFlow: StateFlow<JalbeDexState> = mutableStateFlow.asStateFlow()

    // With replay = 1, a collector that subscribes late, or subscribes again after its screen is
    // recreated, at once receives the most recent event, even one it has already handled. Only the
    // latest event is kept. While nobody collects, each emit replaces the cached one, so two
    // events sent before any collector arrives leave only the second.
    private val mutableEventSharedFlow = MutableSharedFlow<UIEvent<JalbeDexEvent>>(
        replay = 1
    )
    // Read-only view, so only this class can emit events.
    val eventFlow: SharedFlow<UIEvent<JalbeDexEvent>> = mutableEventSharedFlow.asSharedFlow()

    // Kotlin runs property initializers and init blocks in textual order, so this block must stay
    // below both flows. Moved above them, dispatch would run while the flows are still null.
    // Because it is in init, these actions run once per ViewModel instance, not each time a screen
    // re-collects.
    init {
        // The actions are dispatched in this order: app settings, then visitor id, then
        // registering the current media.
        dispatch(JalbeDexAction.GetAppSettings)
        dispatch(JalbeDexAction.GetVisitorId)
        dispatch(JalbeDexAction.RegisterCurrentMediaPlayed)
    }

}
