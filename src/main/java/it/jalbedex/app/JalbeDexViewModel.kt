package it.jalbedex.app

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import dagger.hilt.android.lifecycle.HiltViewModel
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * Instances come from Hilt's ViewModel factory, so they survive configuration changes.
 * Constructing one directly skips injection.
 */
@HiltViewModel
class JalbeDexViewModel
/**
 * Hilt must be able to supply every parameter, or the build fails. The context is the application
 * context, so the ViewModel can keep it beyond an Activity's lifetime without holding that
 * Activity. The internal parameters can be read by code anywhere in this module. The private ones
 * can only be read inside this class.
 */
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
  private val appUpdateManager: AppUpdateManager,
  internal val logDeferredAnalyticsEventUseCase: LogDeferredAnalyticsEventUseCase,
  @ApplicationContext private val context: Context,
) : ViewModel() {
  // Starts from the default instance, so a new collector always gets a usable state before
  // anything has been loaded.
  private val mutableStateFlow = MutableStateFlow(JalbeDexState.getDefaultInstance())
  // Read-only view for collectors. StateFlow conflates updates and skips a value equal to the
  // current one. An update must therefore produce a state that is not equal to the previous one,
  // or collectors will not see it.
  val stateFlow: StateFlow<JalbeDexState> = mutableStateFlow.asStateFlow()
  // No replay and no extra buffer. emit suspends until every current collector has taken the
  // event. An event emitted while nothing is collecting is dropped, so one-off events are never
  // replayed to a later collector, such as a screen recreated after a configuration change. It is
  // internal so code elsewhere in this module can emit.
  internal val mutableEventSharedFlow = MutableSharedFlow<UIEvent<JalbeDexEvent>>()
  // Read-only view of the event flow. Only code that can reach mutableEventSharedFlow can emit.
  val eventFlow: SharedFlow<UIEvent<JalbeDexEvent>> = mutableEventSharedFlow.asSharedFlow()

  // Null until a job is assigned.
  private var downloadStatusJob: Job? = null

}
