package it.jalbedex.app.discover.data

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.error.ErrorMapper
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
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

// View model that drives the discover screen.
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
    private val logErrorUseCase: LogErrorUseCase,
) : ViewModel() {
    // Most rows start as TypeShimmer so the screen shows loading placeholders until data replaces
    // them. Categories and sections have no type set here and take whatever HorizontalList
    // defaults to. The text fields start empty.
    private val mutableStateFlow = MutableStateFlow(
        DiscoverState(
            listCategories = HorizontalList(itemKey = { "cat_${it.category.value}" }),
            paths = HorizontalList(type = HorizontalList.TypeShimmer),
            abstracts = HorizontalList(type = HorizontalList.TypeShimmer),
            articles = HorizontalList(type = HorizontalList.TypeShimmer),
            sections = HorizontalList(type = HorizontalList.TypeAbstract, itemKey = { "sec_${it.category}" }),
            podcasts = HorizontalList(type = HorizontalList.TypeShimmer),
            shorts = HorizontalList(type = HorizontalList.TypeShimmer),
            imageQuote = "",
            quote = "",
            updateToRead = "",
            updatesSmall = HorizontalList(type = HorizontalList.TypeShimmer),
            updatesBig = HorizontalList(type = HorizontalList.TypeShimmer),
            skills = HorizontalList(type = HorizontalList.TypeShimmer),
        ),
    )
    // Read-only view of the state, so only this class can change it.
    private val stateFlow: StateFlow<DiscoverState> = mutableStateFlow.asStateFlow()
    // With no replay and no buffer, an event sent while nothing collects is dropped, and while a
    // collector is busy the sender suspends until it takes the event.
    private val events = MutableSharedFlow<UIEvent<DiscoverEvent>>()
    // Read-only view of the events, so only this class can emit them.
    private val eventsFlow: SharedFlow<UIEvent<DiscoverEvent>> = events.asSharedFlow()
    // These jobs stay null until a load of that kind is started and its Job is stored here.
    private var sectionsJob: Job? = null
    private var pathsJob: Job? = null
    // Holds one entry per category, and the value may be null. Because it is lateinit, reading it
    // before it is assigned throws UninitializedPropertyAccessException.
    private lateinit var categoriesJobs: Map<HorizontalList.Category, Job?>
    private var abstractSeriesJob: Job? = null
    private var skillsJob: Job? = null
    private var articlesJob: Job? = null
    private var continueWithJob: Job? = null
    // Each kind of section is paged separately, so each size can be changed without affecting the
    // others. At 10, a request asks for at most 10 items per page.
    private val sectionPageSize: Int = 10
    private val sectionPageArticleSize: Int = 10
    private val sectionPagePathPodcastSize: Int = 10
}
