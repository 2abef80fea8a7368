package it.jalbedex.app.discover.data

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.promoted.GetFreeAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.promoted.GetListPromotedAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GeSuggestedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetMostViewedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.series.GetAbstractSeriesUseCase
import it.jalbedex.app.domain.usecase.aiChat.AiChatUseCase
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUpdatesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.path.SearchPathsUseCase
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase
import it.jalbedex.app.domain.usecase.quote.GetQuoteUseCase
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase
import it.jalbedex.app.domain.usecase.shorts.SearchDailyShortsUseCase
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsUseCase
import it.jalbedex.app.domain.usecase.skills.SetSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SkillsFollowedEventManager
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val getCategoriesWithFeedbacksUseCase: GetCategoriesWithFeedbacksUseCase,
    private val getAbstractsUseCase: GetAbstractsUseCase,
    private val getFreeAbstractUseCase: GetFreeAbstractUseCase,
    private val getListPromotedAbstractUseCase: GetListPromotedAbstractUseCase,
    private val getMostViewedAbstractsUseCase: GetMostViewedAbstractsUseCase,
    private val searchPodcastUseCase: SearchPodcastUseCase,
    private val getSuggestedAbstractsUseCase: GeSuggestedAbstractsUseCase,
    private val getTheUpdatesUseCase: GetTheUpdatesUseCase,
    private val getAbstractSeriesUseCase: GetAbstractSeriesUseCase,
    private val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
    private val searchSkillsUseCase: SearchSkillsUseCase,
    private val searchDailyShortsUseCase: SearchDailyShortsUseCase,
    private val searchSkillsInterestUseCase: SearchSkillsInterestUseCase,
    private val searchPathsUseCase: SearchPathsUseCase,
    private val getQuoteUseCase: GetQuoteUseCase,
    private val setSkillsInterestUseCase: SetSkillsInterestUseCase,
    private val aiChatUseCase: AiChatUseCase,
    private val getArticlesUseCase: GetArticlesUseCase,
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getCategoriesFeedbacksUpdatesUseCase: GetCategoriesFeedbacksUpdatesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val setQuoteFeedbackUseCase: SetQuoteFeedbackUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val getLevelsSkillUseCase: GetLevelsSkillUseCase,
    private val errorMapper: ErrorMapper,
    private val mutex: Mutex,
    private val skillsFollowedEventManager: SkillsFollowedEventManager,
    private val navigationManager: NavigationManager,
    @ApplicationContext private val context: Context,
    private val logErrorUseCase: LogErrorUseCase
) : ViewModel() {

    // Only the read-only view of this state flow is exposed, so state changes can only come from
    // inside the ViewModel.
    private val mutableStateFlow = MutableStateFlow(DiscoverState())
    val stateFlow: StateFlow<DiscoverState> = mutableStateFlow.asStateFlow()

    // With replay = 1, a collector that subscribes late, such as a UI recollecting after
    // recreation, still receives the most recent event, so the same event can reach more than one
    // subscription.
    private val events = MutableSharedFlow<UIEvent<DiscoverEvent>>(replay = 1)
    val eventsFlow: SharedFlow<UIEvent<DiscoverEvent>> = events

    // This map is keyed by category, so it holds at most one job per category.
    private var categoriesJobs: MutableMap<HorizontalList.Category, Job> = mutableMapOf()

    // Page sizes differ per section type: 5 items for ordinary sections, 20 for articles, and 8
    // for paths and podcasts.
    private val sectionPageSize = 5
    private val sectionPageArticleSize = 20
    private val sectionPagePathPodcastSize = 8

    // The sections request is dispatched before the update collectors start, so the first load
    // does not wait on those streams. All four coroutines live in viewModelScope and end when the
    // ViewModel is cleared.
    init {
        dispatch(DiscoverAction.GetSections)
        // Each update stream runs in its own coroutine because collect suspends until its flow
        // completes, so streams sharing one coroutine would never reach the later ones.
        viewModelScope.launchSafe{
            getArticlesUpdatesUseCase()
                .map { it.mapArticlesUpdates(this@DiscoverViewModel) }
                .collect{
                    it.articlesUpdatesCollector(this@DiscoverViewModel)
                }
        }
        viewModelScope.launchSafe {
            getCategoriesFeedbacksUpdatesUseCase()
                .map { it.mapCategoriesFeedbacksUpdates(this@DiscoverViewModel) }
                .collect{
                    it.categoriesFeedbacksUpdatesCollector(this@DiscoverViewModel)
                }
        }
        viewModelScope.launchSafe{
            getAbstractsUpdatesUseCase()
                .map { it.mapAbstractsUpdates(this@DiscoverViewModel) }
                .collect{
                    it.abstractsUpdatesCollector(this@DiscoverViewModel)
                }
        }
        viewModelScope.launchSafe {
            // Only events unwrapped under this key reach handleSkillsFollowed. The empty collect()
            // is what starts the flow so the onEach handler runs.
            skillsFollowedEventManager.actions
                .unwrapEvent("skills_followed")
                .onEach { newSkills -> handleSkillsFollowed(newSkills) }
                .collect()
        }
    }

}
