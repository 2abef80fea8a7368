/*
 * Drives the library screen: it keeps all screen data in one LibraryState flow and sends one-off
 * results such as share and feedback errors on a separate event flow that replays its latest
 * value. The UI calls dispatch, which starts a coroutine for each action in viewModelScope and
 * runs a private handler. Handlers load data through use cases and write results back with emit,
 * which replaces the state under the injected mutex. On construction it starts the first loads and
 * subscribes to abstract and article update streams, merging each batch into the already loaded
 * lists. Horizontal sections page lazily: setScrollPosition starts one next-page load per section
 * when the last loaded item is reached.
 */
package it.jalbedex.app.library.data

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.common.extension.isOfflineError
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.common.share.ShareUtils
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractCardsUseCase
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.GetLibraryAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.GetLikedAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.library.GetLibraryArticleUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesByIdsUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.download.abstracts.GetDownloadedAbstractsUseCase
import it.jalbedex.app.domain.usecase.download.article.GetDownloadedArticlesUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.favouritequote.GetFavouriteQuoteUseCase
import it.jalbedex.app.domain.usecase.podcast.GetFollowedPodcastUseCase
import it.jalbedex.app.domain.usecase.podcast.PodcastLibraryEventManager
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase
import it.jalbedex.app.domain.usecase.shorts.DeleteFavouriteShortsUseCase
import it.jalbedex.app.domain.usecase.shorts.SearchShortsFavouritesUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.error.ErrorTrackerPlatform
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The dependencies, emit, getContinueWithArticle and getCompletedArticle are internal rather than
 * private, so they can be reached from elsewhere in the module; PodcastDetailActionHandler is
 * built around this instance, and withLibraryArticlesError is called with it.
 */
@HiltViewModel
class LibraryViewModel @Inject constructor(
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    private val getAbstractCardsUseCase: GetAbstractCardsUseCase,
    private val getArticlesByIdsUseCase: GetArticlesByIdsUseCase,
    private val getLibraryAbstractUseCase: GetLibraryAbstractUseCase,
    private val getAbstractsUseCase: GetAbstractsUseCase,
    private val getLikedAbstractUseCase: GetLikedAbstractUseCase,
    private val getArticlesUseCase: GetArticlesUseCase,
    private val getDownloadedAbstractsUseCase: GetDownloadedAbstractsUseCase,
    internal val getDownloadedArticlesUseCase: GetDownloadedArticlesUseCase,
    internal val getLibraryArticleUseCase: GetLibraryArticleUseCase,
    private val getFavouriteQuoteUseCase: GetFavouriteQuoteUseCase,
    internal val getUserUseCase: GetUserUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val searchShortsFavouritesUseCase: SearchShortsFavouritesUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val setQuoteFeedbackUseCase: SetQuoteFeedbackUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    internal val getFollowedPodcastUseCase: GetFollowedPodcastUseCase,
    private val deleteFavouriteShortsUseCase: DeleteFavouriteShortsUseCase,
    internal val errorMapper: ErrorMapper,
    private val podcastLibraryEventManager: PodcastLibraryEventManager,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
    @ApplicationContext private val context: Context,
    private val logErrorUseCase: LogErrorUseCase
) : ViewModel() {
    // Handle of the running next-page load for quotes; setScrollPosition starts a new one only
    // when this is null or terminated, so a section never loads two pages at once.
    private var favouritesQuoteJob: Job? = null
    // Same guard as favouritesQuoteJob, for the shorts section.
    private var favouritesShortsJob: Job? = null
    // Next-page job for library abstracts; getLibraryAbstracts also cancels it before a full
    // reload, so a late page can't be appended onto the fresh first page.
    private var libraryAbstractsJob: Job? = null
    private val mutableStateFlow = MutableStateFlow(LibraryState())
    // replay = 1 means a collector that subscribes after an event was sent still receives the most
    // recent one.
    private val events = MutableSharedFlow<UIEvent<LibraryEvent>>(replay = 1)

    val stateFlow: StateFlow<LibraryState> = mutableStateFlow.asStateFlow()
    // A snapshot read without the lock; code that reads it, suspends on a use case and then emits
    // may compute from a value that another reducer has already replaced.
    val state: LibraryState get() = mutableStateFlow.value
    val eventsFlow: SharedFlow<UIEvent<LibraryEvent>> = events

    // Page size for favourite quotes.
    private val sectionPageSize = 30
    // Page size for favourite shorts; searchShortsFavouritesUseCase takes the size before the
    // page, unlike the quote use case.
    private val sectionShortPageSize = 10
    // Page size for library, continue-with, completed and liked abstracts and for the article
    // queries.
    private val pageSize = 10

    init {
        // The four initial dispatches each launch their own coroutine, so they run concurrently
        // and finish in no fixed order; only their state writes are serialized by emit.
        dispatch(LibraryAction.GetUser)
        dispatch(LibraryAction.GetContentLanguage)
        // refresh = false makes the first load show LazyData.Loading instead of keeping old data.
        dispatch(LibraryAction.GetLibraryAbstracts(false))
        dispatch(LibraryAction.GetLibraryArticles(false))
        // Each batch of abstract updates passes through the library, continue-with and completed
        // merges in map and then the liked merge in collect. All four run one after another on the
        // same list, and each emits its own state change.
        viewModelScope.launchSafe {
            getAbstractsUpdatesUseCase()
                .map { updates ->
                    updateAbstractLibrary(updates)
                    updateContinueWithAbstracts(updates)
                    updateCompletedAbstracts(updates)
                    updates
                }
                .collect { updates -> updateLikedAbstractsUpdate(updates) }
        }

        // Article updates follow the same pattern: library and continue-with in map, completed in
        // collect.
        viewModelScope.launchSafe {
            getArticlesUpdatesUseCase()
                .map { updates ->
                    updateArticleLibrary(updates)
                    updateContinueWithArticles(updates)
                    updates
                }
                .collect { updates -> updateCompletedArticles(updates) }
        }

        viewModelScope.launchSafe {
            // Each podcast library action unwrapped under the "podcast_follow" key is passed to a
            // new PodcastDetailActionHandler that wraps this view model.
            podcastLibraryEventManager.actions.unwrapEvent("podcast_follow").onEach {
                PodcastDetailActionHandler(this@LibraryViewModel)(it)
            }.collect()
        }
    }

    // State updates run under the mutex so concurrent reducers don't overwrite each other
    internal suspend fun emit(update: suspend LibraryState.() -> LibraryState) = mutex.withLock {
        // state.update() is evaluated inside the lock, so each reducer starts from the result of
        // the previous one. Values computed before emit is called are outside this guarantee.
        mutableStateFlow.emit(state.update())
    }

    // Applies a batch of updates to the loaded library abstracts. Existing items get their updates
    // applied. Ids flagged as library that are not yet in the list are fetched as cards and put at
    // the front, and then only items still flagged library are kept, one per id. Example: list [A,
    // B], updates B.library = false and C.library = true gives a fetch of C, then [C, A, B'], then
    // [C, A].
    private suspend fun updateAbstractLibrary(updates: List<AbstractUpdate>) {
        val libraryAbstractsToEmit = state.libraryAbstracts.currentOrPrevious()
        val actualAbstracts = libraryAbstractsToEmit?.data.orEmpty().map { abstract ->
            abstract.applyUpdates(updates)
        }.toMutableList()

        // The linear find per id is quadratic in list size; that is fine for section-sized lists.
        val fromUpdates = updates.filter { it.library }.map { it.abstractId }.filter { id ->
            actualAbstracts.find { it.id == id } == null
        }

        if (fromUpdates.isNotEmpty()) {
            actualAbstracts.addAll(0, getAbstractCardsUseCase(fromUpdates))
        }

        val updatedLibraryAbstracts = actualAbstracts.filter { it.library }.distinctBy { it.id }
        // Nothing is emitted until the library list has loaded once; the initial load supplies the
        // first page.
        if (libraryAbstractsToEmit == null) return
        // Page and isCompleted are carried over unchanged, so the next-page request still asks for
        // page + 1 even though the item count may have grown or shrunk.
        emit { copy(libraryAbstracts = PagedList(updatedLibraryAbstracts, libraryAbstractsToEmit.page, libraryAbstractsToEmit.isCompleted).toData()) }
    }

    // Same merge as updateAbstractLibrary for the continue-with row; the state field holds a
    // PagedList directly, not LazyData, so null means not loaded.
    private suspend fun updateContinueWithAbstracts(updates: List<AbstractUpdate>) {
        val continueWithAbstractsToEmit = state.continueWithAbstracts
        val actualAbstracts: MutableList<Abstract> = continueWithAbstractsToEmit?.data.orEmpty().map { abstract ->
            abstract.applyUpdates(updates)
        }.toMutableList()

        // An item is in progress when progress is above 0 and not completed. Example: 0.4 and not
        // completed enters the row; completed leaves it; 0.0 never enters it.
        val fromUpdates = updates.filter { it.currentProgress.value > 0.0 && !it.currentProgress.completed }
            .map { it.abstractId }.filter { id ->
                actualAbstracts.find { it.id == id } == null
            }

        if (fromUpdates.isNotEmpty()) {
            actualAbstracts.addAll(0, getAbstractCardsUseCase(fromUpdates))
        }

        val updatedContinueWithAbstracts = actualAbstracts.filter {
            it.currentProgress.value > 0.0 && !it.currentProgress.completed
        }.distinctBy { it.id }
        if (continueWithAbstractsToEmit == null) return
        emit { copy(continueWithAbstracts = PagedList(updatedContinueWithAbstracts, continueWithAbstractsToEmit.page, continueWithAbstractsToEmit.isCompleted)) }
    }

    // Completed row merge. It keys on everCompleted rather than completed, so an abstract stays
    // here after its progress is restarted.
    private suspend fun updateCompletedAbstracts(updates: List<AbstractUpdate>) {
        val completedAbstractsToEmit = state.completedAbstracts
        val actualAbstracts: MutableList<Abstract> = completedAbstractsToEmit?.data.orEmpty().map { abstract ->
            abstract.applyUpdates(updates)
        }.toMutableList()

        val fromUpdates = updates.filter { it.currentProgress.everCompleted }.map { it.abstractId }.filter { id ->
            actualAbstracts.find { it.id == id } == null
        }

        if (fromUpdates.isNotEmpty()) {
            actualAbstracts.addAll(0, getAbstractCardsUseCase(fromUpdates))
        }

        val updatedCompletedAbstracts =
            actualAbstracts.filter { it.currentProgress.everCompleted }.distinctBy { it.id }
        if (completedAbstractsToEmit == null) return
        emit { copy(completedAbstracts = PagedList(updatedCompletedAbstracts, completedAbstractsToEmit.page, completedAbstractsToEmit.isCompleted)) }
    }

    // Liked row merge: an update with like == Feedback.Like adds the abstract, and any other
    // feedback value removes it at the filter below.
    private suspend fun updateLikedAbstractsUpdate(updates: List<AbstractUpdate>) {
        val likedAbstractsToEmit = state.likedAbstracts
        val actualAbstracts = likedAbstractsToEmit?.data.orEmpty().map { abstract ->
            abstract.applyUpdates(updates)
        }.toMutableList()

        val fromUpdates = updates.filter { it.like == Feedback.Like }.map { it.abstractId }.filter { id ->
            actualAbstracts.find { it.id == id } == null
        }

        if (fromUpdates.isNotEmpty()) {
            actualAbstracts.addAll(0, getAbstractCardsUseCase(fromUpdates))
        }

        val updatedLikedAbstracts = actualAbstracts.filter { it.like == Feedback.Like }.distinctBy { it.id }
        if (likedAbstractsToEmit == null) return
        emit { copy(likedAbstracts = PagedList(updatedLikedAbstracts, likedAbstractsToEmit.page, likedAbstractsToEmit.isCompleted)) }
    }

    // Article version of the library merge, with two differences: the list is plain, wrapped by
    // toData with no page data, and there is no null guard. An update arriving before the first
    // load therefore emits a list that holds only the fetched articles.
    private suspend fun updateArticleLibrary(updates: List<ArticleUpdate>) {
        val actualArticles: MutableList<Article> = state.libraryArticles.currentOrPrevious().orEmpty().map { article ->
            article.applyUpdates(updates)
        }.toMutableList()

        val fromUpdates = updates.filter { it.library }.map { it.articleId }.filter { id ->
            actualArticles.find { it.id == id } == null
        }

        if (fromUpdates.isNotEmpty()) {
            actualArticles.addAll(0, getArticlesByIdsUseCase(fromUpdates))
        }

        val updatedLibraryArticles =
            actualArticles.filter { it.library }.distinctBy { it.id }
        emit { copy(libraryArticles = updatedLibraryArticles.toData()) }
    }

    // Continue-with merge for articles; same progress rule as updateContinueWithAbstracts and the
    // same skip while the row is unloaded.
    private suspend fun updateContinueWithArticles(updates: List<ArticleUpdate>) {
        val continueWithArticlesToEmit = state.continueWithArticles
        val actualArticles: MutableList<Article> = continueWithArticlesToEmit?.data.orEmpty().map { article ->
            article.applyUpdates(updates)
        }.toMutableList()

        val fromUpdates = updates.filter { it.currentProgress.value > 0.0 && !it.currentProgress.completed }
            .map { it.articleId }.filter { id ->
                actualArticles.find { it.id == id } == null
            }

        if (fromUpdates.isNotEmpty()) {
            actualArticles.addAll(0, getArticlesByIdsUseCase(fromUpdates))
        }
        val updatedContinueWithArticles = actualArticles.filter {
            it.currentProgress.value > 0.0 && !it.currentProgress.completed
        }.distinctBy { it.id }
        if (continueWithArticlesToEmit == null) return

        emit { copy(continueWithArticles = PagedList(updatedContinueWithArticles, continueWithArticlesToEmit.page, continueWithArticlesToEmit.isCompleted)) }
    }

    // Completed merge for articles, keyed on everCompleted. It runs in collect, after the library
    // and continue-with merges of the same batch.
    private suspend fun updateCompletedArticles(updates: List<ArticleUpdate>) {
        val completedArticlesToEmit = state.completedArticles
        val actualArticles: MutableList<Article> = completedArticlesToEmit?.data.orEmpty().map { article ->
            article.applyUpdates(updates)
        }.toMutableList()

        val fromUpdates =
            updates.filter { it.currentProgress.everCompleted }
                .map { it.articleId }.filter { id ->
                    actualArticles.find { it.id == id } == null
                }

        if (fromUpdates.isNotEmpty()) {
            actualArticles.addAll(0, getArticlesByIdsUseCase(fromUpdates))
        }
        val updatedCompletedArticles =
            actualArticles.filter { it.currentProgress.everCompleted }.distinctBy { it.id }
        if (completedArticlesToEmit == null) return

        emit { copy(completedArticles = PagedList(updatedCompletedArticles, completedArticlesToEmit.page, completedArticlesToEmit.isCompleted)) }
    }

    // Replaces offlineAbstracts with the use case result. On failure the state keeps its previous
    // value and only the error is reported.
    private fun updateDownloadAbstracts() = action(
        block = {
            coroutineScope {
                val downloadedAbstracts = getDownloadedAbstractsUseCase()
                emit { copy(offlineAbstracts = downloadedAbstracts) }
            }
        },
        onError = {
            if (!it.isOfflineError() && it is Exception) {
                // Offline errors and throwables that are not Exceptions are not sent to Firebase.
                logErrorUseCase(it, ErrorTrackerPlatform.Firebase)
            }
        })

    // Emits Loading, then reads the user with Policy.LocalFirst. nullToError turns a missing user
    // into a failure, so that case also ends in onError and becomes LazyData.Error.
    private fun getUser() = action(
        block = {
            emit { copy(user = LazyData.Loading()) }
            val user = getUserUseCase(Policy.LocalFirst).nullToError()
            emit { copy(user = user.toData()) }
        },
        onError = {
            val error = errorMapper.map(it)
            emit { copy(user = LazyData.Error(error)) }
        }
    )

    // There is no onError here; it is launched through launchSafe from dispatch.
    private suspend fun getContentLanguage() {
        val contentLanguage = getContentLanguageUseCase()
        emit { copy(contentLanguage = contentLanguage) }
    }

    // Reloads the library abstracts together with the continue-with, completed and liked rows.
    // With refresh = true the current data stays visible while loading.
    private fun getLibraryAbstracts(refresh: Boolean) = action(
        block = {
            catchToNull {
                // catchToNull swallows anything thrown by cancel; clearing the field afterwards
                // lets setScrollPosition start a fresh job later.
                libraryAbstractsJob?.cancel()
            }
            libraryAbstractsJob = null
            coroutineScope {
                if (!refresh) {
                    emit { copy(libraryAbstracts = LazyData.Loading()) }
                }
                // The four queries run in parallel inside coroutineScope. If one fails, the scope
                // cancels the others and the error reaches onError, which marks only
                // libraryAbstracts as failed; the other three rows keep their old values.
                val libraryAbstractsRequest = async { getLibraryAbstract(0) }
                val continueWithRequest = async { getContinueWithAbstract() }
                val completedRequest = async { getCompletedAbstract() }
                val likedRequest = async { getLikedAbstract() }
                // Page 0 makes getLibraryAbstract return the result as is, discarding any pages
                // accumulated before.
                val library = libraryAbstractsRequest.await()
                val continueWith = continueWithRequest.await()
                val completed = completedRequest.await()
                val liked = likedRequest.await()
                emit {
                    copy(
                        libraryAbstracts = library.toData(),
                        continueWithAbstracts = continueWith,
                        completedAbstracts = completed,
                        likedAbstracts = liked
                    )
                }
            }
        },
        onError = {
            if (!it.isOfflineError() && it is Exception) {
                logErrorUseCase(it, ErrorTrackerPlatform.Firebase)
            }
            val error = errorMapper.map(it)
            emit { copy(libraryAbstracts = LazyData.Error(error)) }
        }
    )

    // Article loading is delegated to loadLibraryArticles; failures are logged by the same rule as
    // abstracts, and the error state is built by withLibraryArticlesError.
    private fun getLibraryArticle(refresh: Boolean) = action(
        block = { loadLibraryArticles(refresh) },
        onError = {
            if (!it.isOfflineError() && it is Exception) {
                logErrorUseCase(it, ErrorTrackerPlatform.Firebase)
            }
            emit { withLibraryArticlesError(this@LibraryViewModel, it) }
        }
    )

    // Loads only page 0 of favourite quotes, replacing any pages already loaded; it is also used
    // to refresh after a feedback change.
    private fun getLibraryQuote() = action(
        block = {
            coroutineScope {
                val quotes = getFavouritesQuote(0)
                emit { copy(libraryQuote = quotes.toData()) }
            }
        },
        onError = {
            val error = errorMapper.map(it)
            emit { copy(libraryQuote = LazyData.Error(error)) }
        }
    )

    // Same as getLibraryQuote for favourite shorts; it also runs after a short is removed.
    private fun getLibraryShorts() = action(
        block = {
            coroutineScope {
                val shorts = getFavouritesShorts(0)
                emit { copy(libraryShorts = shorts.toData()) }
            }
        },
        onError = {
            val error = errorMapper.map(it)
            emit { copy(libraryShorts = LazyData.Error(error)) }
        }
    )

    // Page 0 results replace the list; later pages are combined onto the current list with
    // addPage. The check uses the page reported in the result, not the requested one. With no
    // current list, a later page yields PagedList.empty().
    private suspend fun getLibraryAbstract(page: Int): PagedList<Abstract> {
        val searchResult = getLibraryAbstractUseCase(page, pageSize)
        val currentAbstracts = state.libraryAbstracts.currentOrPrevious()
        return if (searchResult.page == 0) searchResult else currentAbstracts?.addPage(searchResult) ?: PagedList.empty()
    }

    // In-progress abstracts, most recently progressed first, first page only.
    private suspend fun getContinueWithAbstract() = getAbstractsUseCase(
        progress = listOf(FilterProgress.Started),
        order = Order.LastProgress,
        page = 0,
        pageItemsCount = pageSize
    )

    // Finished abstracts, ordered like the continue-with row.
    private suspend fun getCompletedAbstract() = getAbstractsUseCase(
        progress = listOf(FilterProgress.Finished),
        order = Order.LastProgress,
        page = 0,
        pageItemsCount = pageSize
    )

    // First page of liked abstracts in Order.Discover.
    private suspend fun getLikedAbstract() = getLikedAbstractUseCase(
        order = Order.Discover,
        page = 0,
        pageItemsCount = pageSize
    )

    // In-progress articles, most recently progressed first.
    internal suspend fun getContinueWithArticle() = getArticlesUseCase(
        text = "",
        progress = listOf(FilterProgress.Started),
        order = Order.LastProgress,
        page = 0,
        pageItemsCount = pageSize
    )

    // Finished articles, first page only.
    internal suspend fun getCompletedArticle() = getArticlesUseCase(
        text = "",
        progress = listOf(FilterProgress.Finished),
        order = Order.LastProgress,
        page = 0,
        pageItemsCount = pageSize
    )

    // Same page-0-replaces, later-pages-append rule as getLibraryAbstract, with 30 quotes per
    // page.
    private suspend fun getFavouritesQuote(page: Int): PagedList<Quote> {
        val searchResult = getFavouriteQuoteUseCase(page, sectionPageSize)
        val currentQuote = state.libraryQuote.currentOrPrevious()
        return if (searchResult.page == 0) searchResult else currentQuote?.addPage(searchResult) ?: PagedList.empty()
    }

    // Shorts pages of 10 concept and abstract pairs, merged by the same rule.
    private suspend fun getFavouritesShorts(page: Int): PagedList<Pair<Concept, Abstract>> {
        val searchResult = searchShortsFavouritesUseCase(sectionShortPageSize, page)
        val currentConceptsWithAbstract = state.libraryShorts.currentOrPrevious()
        return if (searchResult.page == 0) searchResult else currentConceptsWithAbstract?.addPage(searchResult) ?: PagedList.empty()
    }

    // Loads the page after the last loaded one for the given section. Example: quotes at page 2
    // request page 3; with nothing loaded, page 0. For Library, only the Abstracts section type
    // loads anything; other list types do nothing.
    private fun onRetryNextPage(horizontalList: HorizontalList) = action(
        block = {
            when (horizontalList) {
                is HorizontalList.Quote -> {
                    // currentOrPrevious lets a retry after an error still continue from the last
                    // good page.
                    val nextPage = state.libraryQuote.currentOrPrevious()?.page?.plus(1) ?: 0
                    val quotes = getFavouritesQuote(nextPage)
                    emit { copy(libraryQuote = quotes.toData()) }
                }
                is HorizontalList.Library -> {
                    if (horizontalList.type is SectionType.Abstracts) {
                        val nextPage = state.libraryAbstracts.currentOrPrevious()?.page?.plus(1) ?: 0
                        val abstracts = getLibraryAbstract(nextPage)
                        emit { copy(libraryAbstracts = abstracts.toData()) }
                    }
                }
                is HorizontalList.Shorts -> {
                    val nextPage = state.libraryShorts.currentOrPrevious()?.page?.plus(1) ?: 0
                    val shorts = getFavouritesShorts(nextPage)
                    emit { copy(libraryShorts = shorts.toData()) }
                }
                else -> Unit
            }
        },
        onError = {
            val error = errorMapper.map(it)
            when (horizontalList) {
                is HorizontalList.Quote -> emit { copy(libraryQuote = LazyData.Error(error)) }
                is HorizontalList.Library -> emit { copy(libraryAbstracts = LazyData.Error(error)) }
                is HorizontalList.Shorts -> emit { copy(libraryShorts = LazyData.Error(error)) }
                else -> Unit
            }
        }
    )

    // Starts a next-page load when the visible position reaches the last loaded item. Example: 30
    // quotes loaded and position 29 gives 29 + 1 >= 30, so page + 1 is requested. It does nothing
    // while the section is loading or failed (dataOrNull is null), once isCompleted is set, or
    // while the section's previous job is still running.
    private fun setScrollPosition(
        horizontalList: HorizontalList,
        position: Int
    ) {
        val quote = state.libraryQuote.dataOrNull()
        val abstracts = state.libraryAbstracts.dataOrNull()
        val shorts = state.libraryShorts.dataOrNull()
        if (horizontalList is HorizontalList.Quote) {
            if ((favouritesQuoteJob == null || favouritesQuoteJob?.isTerminated() == true) &&
                quote != null &&
                position + 1 >= quote.size &&
                !quote.isCompleted
            ) {
                // The returned job is kept so that fast repeated scroll events don't start
                // parallel loads of the same page.
                favouritesQuoteJob = viewModelScope.launchAction(onRetryNextPage(horizontalList))
            }
        } else if (horizontalList is HorizontalList.Library) {
            if (horizontalList.type is SectionType.Abstracts) {
                if ((libraryAbstractsJob == null || libraryAbstractsJob?.isTerminated() == true) &&
                    abstracts != null &&
                    position + 1 >= abstracts.size &&
                    !abstracts.isCompleted
                ) {
                    libraryAbstractsJob = viewModelScope.launchAction(onRetryNextPage(horizontalList))
                }
            }
        } else if (horizontalList is HorizontalList.Shorts) {
            if ((favouritesShortsJob == null || favouritesShortsJob?.isTerminated() == true) &&
                shorts != null &&
                position + 1 >= shorts.size &&
                !shorts.isCompleted
            ) {
                favouritesShortsJob = viewModelScope.launchAction(onRetryNextPage(horizontalList))
            }
        }
    }

    // Flips bottomSheetVisible rather than setting it, and stores the quote that AddToFavorite
    // will act on.
    private suspend fun showSheetContent(quote: Quote) {
        emit {
            copy(
                bottomSheetVisible = !state.bottomSheetVisible,
                quoteInBottomSheet = quote.toData()
            )
        }
    }

    // Toggles the like on the quote shown in the sheet: a liked quote goes to Feedback.Empty, and
    // any other value to Feedback.Like. If no quote is stored, nothing is sent and the sheet stays
    // open.
    private fun setQuoteFeedback() = action(
        block = {
            val quote = state.quoteInBottomSheet.currentOrPrevious()
            val feedback = if (quote?.feedback is Feedback.Like) Feedback.Empty else Feedback.Like
            if (quote != null) {
                setQuoteFeedbackUseCase(quote, feedback)
                // The quote reload runs in its own coroutine, so hiding the sheet doesn't wait for
                // it, and a reload failure is handled by getLibraryQuote's onError, not by this
                // action.
                viewModelScope.launchAction(getLibraryQuote())
                hideBottomSheet()
            }
        },
        onError = {
            val error = errorMapper.map(it)
            events.emit(LibraryEvent.FeedbackError(error).toUIEvent())
        }
    )

    // Also flips the flag rather than clearing it, which is why getBitmapAndShare checks
    // visibility first; the stored quote is reset to Empty.
    private suspend fun hideBottomSheet() {
        emit {
            copy(
                bottomSheetVisible = !state.bottomSheetVisible,
                quoteInBottomSheet = LazyData.Empty
            )
        }
    }

    // Quote and short cards share the function field, so the latest draw request replaces the
    // previous one.
    private suspend fun drawCardQuoteToShare(cardQuoteComposable: @Composable () -> Unit) {
        emit { copy(function = cardQuoteComposable) }
    }

    // A null bitmap gives a null uri, and the Share event is still sent with it. Then any open
    // sheet is closed.
    private suspend fun getBitmapAndShare(bitmap: Bitmap?) {
        val uri = bitmap?.let { ShareUtils.saveBitmapAndGetUri(context, it) }
        emit { copy(uri = uri) }
        events.emit(LibraryEvent.Share(uri).toUIEvent())
        // The check is needed because hide flips the flag: calling it on a hidden sheet would open
        // it.
        if (state.bottomSheetVisible) {
            hideBottomSheet()
        }
        if (state.bottomSheetShortVisible) {
            hideShortBottomSheet()
        }
    }

    // Stores the selected pair for the short sheet and flips its visibility flag.
    private suspend fun showShortBottomSheet(conceptWithAbstract: Pair<Concept, Abstract>) {
        emit {
            copy(
                shortSheet = conceptWithAbstract.toData(),
                bottomSheetShortVisible = !state.bottomSheetShortVisible
            )
        }
    }

    // Deletion runs only when the concept has an id. The analytics event, closing the sheet and
    // reloading shorts from page 0 happen either way.
    private suspend fun removeShortFromFavourite(concept: Concept) {
        concept.id?.let { conceptId ->
            val bookId = concept.bookId.orEmpty()
            deleteFavouriteShortsUseCase(
                bookId = bookId,
                id = conceptId
            )
        }
        logAnalyticsEventUseCase(
            AnalyticsEvent.ShortRemoved,
            EAnalyticsProvider.ALL
        )
        hideShortBottomSheet()
        // The reload is launched separately, so its errors end in getLibraryShorts' own error
        // state.
        viewModelScope.launchAction(getLibraryShorts())
    }

    // Clears the short sheet data and flips bottomSheetShortVisible; like hideBottomSheet, it
    // assumes the sheet is open.
    private suspend fun hideShortBottomSheet() {
        emit {
            copy(
                shortSheet = LazyData.Empty,
                bottomSheetShortVisible = !state.bottomSheetShortVisible
            )
        }
    }

    private suspend fun shareShort(cardShortComposable: @Composable () -> Unit) {
        emit { copy(function = cardShortComposable) }
    }

    // Logs the screen view and then, via also, the LibraryViewed event to every provider.
    private suspend fun logScreenViewed() = logScreenUseCase(Screen.Library).also {
        logAnalyticsEventUseCase(AnalyticsEvent.LibraryViewed, EAnalyticsProvider.ALL)
    }

    private suspend fun profile() = navigationManager.navigate(AppDirections.Profile.destination)

    private suspend fun search() = navigationManager.navigate(AppDirections.Suggested.destination())

    // Single entry point for UI actions. Handlers built with action are started by launchAction,
    // which pairs each with its onError; plain suspend handlers are started by launchSafe. Every
    // call launches a new coroutine and returns at once, so successive dispatches are not ordered
    // against each other.
    fun dispatch(action: LibraryAction) {
        when (action) {
            is LibraryAction.DrawCardQuoteToShare -> viewModelScope.launchSafe { drawCardQuoteToShare(action.cardQuoteComposable) }
            // Not suspended here; the user load runs in the launched coroutine.
            LibraryAction.GetUser -> viewModelScope.launchAction(getUser())
            is LibraryAction.QuoteDotsClicked -> viewModelScope.launchSafe { showSheetContent(action.quote) }
            LibraryAction.HideBottomSheet -> viewModelScope.launchSafe { hideBottomSheet() }
            LibraryAction.GetLibraryQuotes -> viewModelScope.launchAction(getLibraryQuote())
            LibraryAction.GetLibraryShorts -> viewModelScope.launchAction(getLibraryShorts())
            is LibraryAction.RemoveShortFromFavorite -> viewModelScope.launchSafe { removeShortFromFavourite(action.concept) }
            is LibraryAction.GetBitmapAndShare -> viewModelScope.launchSafe { getBitmapAndShare(action.bitmap) }
            LibraryAction.HideShortBottomSheet -> viewModelScope.launchSafe { hideShortBottomSheet() }
            is LibraryAction.ShowBottomSheetShort -> viewModelScope.launchSafe { showShortBottomSheet(action.conceptWithAbstract) }
            is LibraryAction.GetLibraryAbstracts -> viewModelScope.launchAction(getLibraryAbstracts(action.refresh))
            is LibraryAction.GetLibraryArticles -> viewModelScope.launchAction(getLibraryArticle(action.refresh))
            // Acts on the quote currently in the bottom sheet, not on a quote passed with the
            // action.
            LibraryAction.AddToFavorite -> viewModelScope.launchAction(setQuoteFeedback())
            LibraryAction.LibraryViewed -> viewModelScope.launchSafe { logScreenViewed() }
            LibraryAction.GetContentLanguage -> viewModelScope.launchSafe { getContentLanguage() }
            LibraryAction.Profile -> viewModelScope.launchSafe { profile() }
            is LibraryAction.SetScrollPosition -> viewModelScope.launchSafe { setScrollPosition(action.horizontalList, action.position) }
            // It runs only when dispatched; init does not start it.
            LibraryAction.UpdateDownloadAbstract -> viewModelScope.launchAction(updateDownloadAbstracts())
            LibraryAction.Search -> viewModelScope.launchSafe { search() }
            is LibraryAction.DrawShortCardToShare -> viewModelScope.launchSafe { shareShort(action.cardShortComposable) }
            is LibraryAction.RetryNextPage -> viewModelScope.launchAction(onRetryNextPage(action.horizontalList))
        }
    }

}
