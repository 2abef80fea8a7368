/*
 * Holds the state of a search screen with three result lists (abstracts, articles and updates) and
 * turns UI actions into coroutines that fetch, page and merge results. Callers send a SearchAction
 * to dispatch, which either calls a step directly or launches it in viewModelScope. Every state
 * change goes through emit, which applies an update lambda to the current state under the mutex
 * and publishes the result on stateFlow. Each list has its own fetch job: a first-page search
 * cancels and replaces it, while a next-page search starts only once the previous job has
 * terminated. One-off errors go out separately on eventsFlow.
 */
package it.jalbedex.app.search.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.data.datasource.database.ext.handlePremiumContent
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.library.SetArticleLibraryUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.filters.GetFiltersUseCase
import it.jalbedex.app.domain.usecase.suggested.GetSuggestedKeywordUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.search.SearchPage
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateDetail
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Helper objects such as SearchAbstractsRequest and SuggestedKeywordsCollect receive this
 * instance, so the members marked internal (state, emit, the fetch functions and the paged-list
 * merge functions) are what those helpers can use.
 */
class SearchViewModel @Inject constructor(
    private val getAbstractsUseCase: GetAbstractsUseCase,
    private val getArticlesUseCase: GetArticlesUseCase,
    private val getTheUpdatesUseCase: GetTheUpdatesUseCase,
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val setArticleLibraryUseCase: SetArticleLibraryUseCase,
    internal val getSuggestedKeywordUseCase: GetSuggestedKeywordUseCase,
    private val getFiltersUseCase: GetFiltersUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    internal val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val setAbstractLibraryUseCase: SetAbstractLibraryUseCase,
    internal val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    internal val errorMapper: ErrorMapper,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * There is one job per result list, and setJob is the only writer. searchFirstPages reads the
     * job to cancel a running fetch, and getNextPage reads it to avoid starting a second fetch
     * while one is still in progress.
     */
    private var abstractsFetchJob: Job? = null
    private var articlesFetchJob: Job? = null
    private var updatesFetchJob: Job? = null

    private val _stateFlow = MutableStateFlow(SearchState.build())
    val stateFlow: StateFlow<SearchState> = _stateFlow.asStateFlow()

    /**
     * With no replay, emitting here while nothing is collecting drops the event instead of storing
     * it for a later collector.
     */
    private val _eventsFlow = MutableSharedFlow<UIEvent<SearchEvent>>()
    val eventsFlow: SharedFlow<UIEvent<SearchEvent>> = _eventsFlow.asSharedFlow()

    /**
     * The same value is sent as the request size and used as the upper bound in the
     * update-with-paged-list checks that decide between appending and replacing.
     */
    private val pageSize = 10

    /**
     * Each launched block runs concurrently. The order of these statements fixes when each block
     * starts, not when it finishes.
     */
    init {
        dispatch(SearchAction.GetContentLanguage)
        // When a text argument is present, the search text is set first so the abstracts request
        // reads it. The full search launched below calls searchFirstPages for abstracts again,
        // which cancels this job if it is still active.
        if (!textSearchArg().isNullOrEmpty()) {
            viewModelScope.launchSafe {
                emit { copy(search = textSearchArg().orEmpty()) }
                searchFirstPages(SearchPage.Abstracts)
            }
        }

        viewModelScope.launchSafe {
            // coroutineScope keeps this coroutine alive for as long as observeSearchData collects,
            // which lasts until viewModelScope is cancelled.
            coroutineScope {
                observeSearchData()
            }
        }
        viewModelScope.launchSafe {
            // State is read when each batch arrives. While the abstracts list holds no data, the
            // batch is replaced by an empty list, so no updates are applied before the first
            // results are loaded.
            AbstractsMapFlow(getAbstractsUpdatesUseCase()
                .map { updates -> if (state.abstracts.dataOrNull() == null) emptyList() else updates }, this@SearchViewModel)
                .collect(AbstractsCollector(this@SearchViewModel))
        }
        // Same guard as above, applied to the articles list. The updates list has no stream of
        // changes collected here.
        viewModelScope.launchSafe {
            ArticlesMapFlow(getArticlesUpdatesUseCase()
                .map { updates -> if (state.articles.dataOrNull() == null) emptyList() else updates }, this@SearchViewModel)
                .collect(ArticlesCollector(this@SearchViewModel))
        }
        dispatch(SearchAction.GetUser)
        // isFullSearch = true launches all three first-page searches but skips the analytics
        // logging in search.
        viewModelScope.launchSafe { search(isFullSearch = true) }
        viewModelScope.launchSafe { logScreenUseCase.invoke(Screen.Search) }
    }

    // The argument may arrive as the literal text "null"
    internal fun textSearchArg(): String? =
        savedStateHandle.get<String?>("text_search")?.let { if (it == "null") null else it }

    /**
     * This is a plain snapshot taken without the lock. An update that depends on current values
     * should read them from the receiver of emit's lambda, which is the state seen while the mutex
     * is held.
     */
    internal val state: SearchState
        get() = _stateFlow.value

    /**
     * Holding the lock across the read, the update and the publish makes concurrent emits run one
     * after another, each seeing the previous result. The coroutines Mutex is not reentrant, so
     * calling emit from inside an update lambda would suspend forever.
     */
    internal suspend fun emit(update: suspend SearchState.() -> SearchState) {
        mutex.withLock {
            val newState = update(state)
            _stateFlow.emit(newState)
        }
    }

    /**
     * applyUpdates runs on every item of the current abstracts list. updateArticles below does the
     * same for articles.
     */
    internal suspend fun updateAbstracts(updates: List<AbstractUpdate>) {
        emit { copy(abstracts = abstracts.map { list -> list.map { it.applyUpdates(updates) } }) }
    }

    internal suspend fun updateArticles(updates: List<ArticleUpdate>) {
        emit { copy(articles = articles.map { list -> list.map { it.applyUpdates(updates) } }) }
    }

    /**
     * The state moves to loading, then the user is read with the LocalFirst policy. Any failure
     * reaches the second lambda and is stored as an error state through errorMapper.
     */
    private fun getUser(): Action = action({
        emit { copy(user = user.toLoading()) }
        val fetchedUser: User = getUserUseCase(Policy.LocalFirst).nullToError()
        emit { copy(user = fetchedUser.toData()) }
    }) { e ->
        emit { copy(user = e.toError(errorMapper)) }
    }

    /**
     * searchFirstPages only launches jobs, so this returns and logs the search event before any
     * results arrive.
     */
    private suspend fun search(isFullSearch: Boolean = false) {
        searchFirstPages(SearchPage.Abstracts)
        searchFirstPages(SearchPage.Articles)
        searchFirstPages(SearchPage.TheUpdate)
        if (isFullSearch) return
        logSearch(state.currentPage)
    }

    /**
     * If this is called twice in a row, the second call cancels the first call's job for that list
     * if it is still active, so each list runs at most one first-page fetch started here at a
     * time.
     */
    private fun searchFirstPages(search: SearchPage) {
        val currentJob = when (search) {
            SearchPage.Abstracts -> abstractsFetchJob
            SearchPage.Articles -> articlesFetchJob
            SearchPage.TheUpdate -> updatesFetchJob
        }

        if (currentJob?.isActive == true) {
            currentJob.cancel()
            setJob(null, search)
        }

        // Page 0 marks a first page. The update-with-paged-list functions replace the whole list
        // for page 0 rather than appending to it.
        val newJob = when (search) {
            SearchPage.Abstracts -> viewModelScope.launchAction(searchAbstracts(0))
            SearchPage.Articles -> viewModelScope.launchAction(searchArticles(0))
            SearchPage.TheUpdate -> viewModelScope.launchAction(searchUpdates(0))
        }

        setJob(newJob, search)
    }

    /**
     * Each flag is set before its event is logged, so each search event is logged at most once for
     * as long as the flag stays true in state.
     */
    private suspend fun logSearch(search: SearchPage) {
        when (search) {
            SearchPage.Abstracts -> {
                if (!state.abstractSearchViewed) {
                    emit { copy(abstractSearchViewed = true) }
                    logAnalyticsEventUseCase.invoke(AnalyticsEvent.AbstractSearched, arrayOf(EAnalyticsProvider.ALL))
                }
            }
            SearchPage.Articles -> {
                if (!state.articlesSearchViewed) {
                    emit { copy(articlesSearchViewed = true) }
                    logAnalyticsEventUseCase.invoke(AnalyticsEvent.ArticlesSearched, arrayOf(EAnalyticsProvider.ALL))
                }
            }
            SearchPage.TheUpdate -> {
                if (!state.theUpdateSearchViewed) {
                    emit { copy(theUpdateSearchViewed = true) }
                    logAnalyticsEventUseCase.invoke(AnalyticsEvent.TheUpdateSearched, arrayOf(EAnalyticsProvider.ALL))
                }
            }
        }
    }

    /**
     * The request object receives the page and this view model. On failure, the error update for
     * the same page is applied through emit.
     */
    private fun searchAbstracts(page: Int): Action = action({
        SearchAbstractsRequest(page, this)()
    }) { e ->
        emit(SearchAbstractsError(page, e, this)::invoke)
    }

    /**
     * Filters and order are read from the current state on each call, so filters changed by
     * saveFilters affect the next request. The filters value is null when none have been loaded.
     */
    internal suspend fun fetchAbstract(
        text: String,
        page: Int
    ): PagedList<Abstract> = getAbstractsUseCase.invoke(
        text = text,
        filters = state.filters.dataOrNull(),
        order = state.orderBy.order,
        page = page,
        pageItemsCount = pageSize
    )
    /**
     * Page 0 always replaces the list. A later page with at most pageSize items is appended
     * through addPage; for example, page 2 with 7 items is added to the current list, while a page
     * of 12 items would replace it.
     */
    internal fun updateAbstractsWithPagedList(
        pagedList: PagedList<Abstract>
    ): LazyData<PagedList<Abstract>> = if (pagedList.page != 0 && pagedList.size <= pageSize)
        state.abstracts.map { it.addPage(pagedList) }.toDataOrError() else pagedList.toData()

    private fun searchArticles(page: Int): Action = action({
        SearchArticlesRequest(page, this)()
    }) { e ->
        emit(SearchArticlesError(page, e, this)::invoke)
    }

    internal suspend fun fetchArticles(
        text: String,
        page: Int
    ): PagedList<Article> = getArticlesUseCase.invoke(
        text = text,
        filters = state.filters.dataOrNull(),
        order = state.orderBy.order,
        page = page,
        pageItemsCount = pageSize
    )
    internal fun updateArticlesWithPagedList(
        pagedList: PagedList<Article>
    ): LazyData<PagedList<Article>> = if (pagedList.page != 0 && pagedList.size <= pageSize)
        state.articles.map { it.addPage(pagedList) }.toDataOrError() else pagedList.toData()

    /**
     * Same request and error pattern as abstracts, for the updates list.
     */
    private fun searchUpdates(page: Int): Action = action({
        SearchUpdatesAction(page, this)()
    }) { e ->
        emit(SearchUpdatesErrorUpdate(page, e, this)::invoke)
    }

    /**
     * Unlike the other two fetches, this one sends no filters and always uses Order.Recommended,
     * so saved filters and ordering do not affect it.
     */
    internal suspend fun fetchUpdates(
        text: String,
        page: Int
    ): PagedList<TheUpdate> = getTheUpdatesUseCase.invoke(
        text = text,
        order = Order.Recommended,
        page = page,
        pageSize = pageSize
    )
    internal fun updateUpdatesWithPagedList(
        pagedList: PagedList<TheUpdate>
    ): LazyData<PagedList<TheUpdate>> = if (pagedList.page != 0 && pagedList.size <= pageSize)
        state.updates.map { it.addPage(pagedList) }.toDataOrError() else pagedList.toData()

    /**
     * The position is zero-based. With a list of size 10, position 9 gives 9 + 1 >= 10 and
     * requests the next page, while position 8 does not.
     */
    private fun setScrollPosition(search: SearchPage, position: Int) {
        val pagedList = when (search) {
            SearchPage.Abstracts -> state.abstracts.currentOrPrevious()
            SearchPage.Articles -> state.articles.currentOrPrevious()
            SearchPage.TheUpdate -> state.updates.currentOrPrevious()
        }
        if (pagedList != null && position + 1 >= pagedList.size) {
            dispatch(SearchAction.SearchNextPage(search))
        }
    }

    /**
     * All three guards must hold: a list exists, it is not completed, and its current job is
     * terminated. For example, a list at page 0 requests page 1.
     */
    private fun getNextPage(search: SearchPage) {
        val pagedList = when (search) {
            SearchPage.Abstracts -> state.abstracts.currentOrPrevious()
            SearchPage.Articles -> state.articles.currentOrPrevious()
            SearchPage.TheUpdate -> state.updates.currentOrPrevious()
        }
        val currentJob = when (search) {
            SearchPage.Abstracts -> abstractsFetchJob
            SearchPage.Articles -> articlesFetchJob
            SearchPage.TheUpdate -> updatesFetchJob
        }
        // isTerminated is called on the nullable job, so a list that has never had a job also
        // reaches this check.
        if (pagedList != null && !pagedList.isCompleted && currentJob.isTerminated()) {
            val nextPage = pagedList.page + 1
            val job = when (search) {
                SearchPage.Abstracts -> viewModelScope.launchAction(searchAbstracts(nextPage))
                SearchPage.Articles -> viewModelScope.launchAction(searchArticles(nextPage))
                SearchPage.TheUpdate -> viewModelScope.launchAction(searchUpdates(nextPage))
            }
            setJob(job, search)
        }
    }

    private fun setJob(job: Job?, search: SearchPage) {
        when (search) {
            SearchPage.Abstracts -> abstractsFetchJob = job
            SearchPage.Articles -> articlesFetchJob = job
            SearchPage.TheUpdate -> updatesFetchJob = job
        }
    }

    /**
     * This only applies the text update to state and starts no fetch itself. observeSearchData
     * reacts to changes of the search field.
     */
    private suspend fun setSearchText(text: String) {
        emit(SetSearchTextUpdate(text)::invoke)
    }

    private fun toggleFilters(): Action = action({
        // Filters are loaded only the first time they are opened
        if (state.filters.dataOrNull() == null) {
            // The loading state is published before the filters request, and only when no filters
            // are held yet.
            emit(SearchViewModelToggleFiltersLoading()::invoke)
            val filters = getFiltersUseCase()
            // The loaded filters are also stored on SearchState's shared filters.
            SearchState.filters = filters
            emit(SearchViewModelToggleFiltersData(filters)::invoke)
        }
        // This page update runs on every call, including calls where the filters were already
        // loaded.
        emit(SearchViewModelToggleFiltersPage(this)::invoke)
    }) { e ->
        val error = e.toError<Filters>(errorMapper)
        emit(SearchViewModelToggleFiltersError(error)::invoke)
        // The failure is reported twice: as an error state in the filters field and as a one-off
        // event on eventsFlow.
        _eventsFlow.emit(SearchEvent.FiltersError(errorMapper.map(e)).toUIEvent())
    }

    /**
     * State and the shared SearchState fields are written before the first-page searches start, so
     * the fetches read the new filters and order. The updates list is not reloaded here, and its
     * fetch ignores filters.
     */
    private suspend fun saveFilters(filters: Filters, orderBy: OrderBy) {
        emit { copy(filters = filters.toData(), orderBy = orderBy) }
        SearchState.filters = filters
        SearchState.orderBy = orderBy
        // This dispatch calls searchFirstPages directly without launching, so both jobs are
        // replaced before logFilters runs.
        dispatch(SearchAction.SearchFirstPage(SearchPage.Abstracts))
        dispatch(SearchAction.SearchFirstPage(SearchPage.Articles))
        logFilters(state.currentPage)
    }

    /**
     * Like logSearch, each flag limits its event to one log. The updates tab has no filter event.
     */
    private suspend fun logFilters(search: SearchPage) {
        when (search) {
            SearchPage.Abstracts -> {
                if (!state.abstractFiltersViewed) {
                    emit { copy(abstractFiltersViewed = true) }
                    logAnalyticsEventUseCase.invoke(AnalyticsEvent.AbstractFiltered, arrayOf(EAnalyticsProvider.ALL))
                }
            }
            SearchPage.Articles -> {
                if (!state.articlesFiltersViewed) {
                    emit { copy(articlesFiltersViewed = true) }
                    logAnalyticsEventUseCase.invoke(AnalyticsEvent.ArticlesFiltered, arrayOf(EAnalyticsProvider.ALL))
                }
            }
            SearchPage.TheUpdate -> Unit
        }
    }

    /**
     * Switching tabs logs the search and filter events for the new tab, each at most once.
     */
    private suspend fun setPage(search: SearchPage) {
        emit { copy(currentPage = search) }
        logSearch(search)
        logFilters(search)
    }

    /**
     * search runs here with isFullSearch false, so it also logs the search event for the current
     * page before the keyword event is sent to Firebase only.
     */
    private suspend fun searchTextFromKeywords(text: String) {
        emit(SearchTextFromKeywordsUpdate(text)::invoke)
        delay(200L)
        search()
        logAnalyticsEventUseCase.invoke(
            AnalyticsEvent.SuggestedKeywordsNoResultPage,
            arrayOf(EAnalyticsProvider.FIREBASE)
        )
    }

    private suspend fun getContentLanguage() {
        val language: ContentLanguage = getContentLanguageUseCase()
        emit { copy(contentLanguage = language) }
    }

    private suspend fun abstract(id: String) {
        navigationManager.navigate(AppDirections.Abstract.destination(id))
    }

    private suspend fun article(id: String) {
        navigationManager.navigate(AppDirections.Article.destination(id))
    }

    /**
     * The state shows loading while the detail is fetched through handlePremiumContent. A detail
     * without a soundUrl opens the read media screen, otherwise the audio screen.
     */
    private fun theUpdate(id: String): Action = action({
        emit(TheUpdateLoadingUpdate()::invoke)
        val detail: TheUpdateDetail = handlePremiumContent(
            { TheUpdateDetailAction(this, id)() },
            { SearchViewModelTheUpdateDetail(this)() }
        )
        emit(TheUpdateLoadedUpdate()::invoke)
        if (detail.soundUrl == null)
            navigationManager.navigate(AppDirections.MediaRead.destination(MediaArg.TheUpdate(id)))
        else navigationManager.navigate(AppDirections.MediaAudio.destination(MediaArg.TheUpdate(id)))
    }) { e ->
        val error: JalbeDexException = errorMapper.map(e)
        emit(SearchViewModelTheUpdateError(error)::invoke)
        _eventsFlow.emit(SearchEvent.TheUpdateError(error).toUIEvent())
    }

    /**
     * This is the only public entry point for actions. Most branches launch in viewModelScope and
     * return before the work finishes, while SearchFirstPage runs inline because searchFirstPages
     * launches its own job.
     */
    fun dispatch(action: SearchAction) {
        when (action) {
            is SearchAction.GetUser -> viewModelScope.launchAction(getUser())
            SearchAction.Search -> viewModelScope.launchSafe { search() }
            is SearchAction.SearchFirstPage -> searchFirstPages(action.page)
            is SearchAction.SearchNextPage -> viewModelScope.launchSafe { getNextPage(action.page) }
            is SearchAction.SetScrollPosition -> viewModelScope.launchSafe { setScrollPosition(action.page, action.position) }
            is SearchAction.SetSearch -> viewModelScope.launchSafe { setSearchText(action.text) }
            SearchAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            is SearchAction.OpenAbstract -> viewModelScope.launchSafe { abstract(action.id) }
            is SearchAction.OpenArticle -> viewModelScope.launchSafe { article(action.id) }
            is SearchAction.OpenUpdate -> viewModelScope.launchAction(theUpdate(action.id))
            SearchAction.ToggleFilters -> viewModelScope.launchAction(toggleFilters())
            is SearchAction.ApplyFilters -> viewModelScope.launchSafe { saveFilters(action.filters, action.orderBy) }
            is SearchAction.SetCurrentPage -> viewModelScope.launchSafe { setPage(action.page) }
            is SearchAction.SearchTextFromKeywords -> viewModelScope.launchSafe { searchTextFromKeywords(action.text) }
            SearchAction.GetContentLanguage -> viewModelScope.launchSafe { getContentLanguage() }
        }
    }

    // Loads the suggested keywords whenever the search text changes
    private suspend fun observeSearchData() {
        // distinctUntilChanged lets only changes of the search text through. collectLatest cancels
        // a suggestion load that is still running when newer text arrives, even if that text is
        // empty.
        stateFlow
            .map { it.search }
            .distinctUntilChanged()
            .collectLatest { searchText ->
                // No suggestions for an empty search text
                if (searchText.isEmpty()) return@collectLatest
                // coroutineScope waits for all work started by the collector, so cancelling this
                // block through collectLatest cancels that work too.
                coroutineScope { SuggestedKeywordsCollect(this@SearchViewModel)(this) }
            }
    }
}
