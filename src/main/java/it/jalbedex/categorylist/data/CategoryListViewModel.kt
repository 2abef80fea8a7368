/*
 * ViewModel for a category screen: it loads the category's data and a paged list of abstracts,
 * keeps both current through update streams, and turns UI actions into coroutine work. Every state
 * change goes through emit, which writes one immutable CategoryListState into a StateFlow that the
 * UI observes. Page loads share the single fetchJob slot, so at most one tracked page fetch runs
 * at a time. The init block first starts the data load, the first page and the screen-view log,
 * then begins collecting abstract and feedback updates.
 */
package it.jalbedex.categorylist.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUpdatesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoryWithFeedbackUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CategoryListViewModel @Inject constructor(
  private val getAbstractsUseCase: GetAbstractsUseCase,
  internal val getUserUseCase: GetUserUseCase,
  internal val getCategoryWithFeedbackUseCase: GetCategoryWithFeedbackUseCase,
  private val getCategoriesFeedbacksUpdatesUseCase: GetCategoriesFeedbacksUpdatesUseCase,
  private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
  private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
  private val savedStateHandle: SavedStateHandle,
  internal val errorMapper: ErrorMapper,
  private val mutex: Mutex,
  private val navigationManager: NavigationManager
) : ViewModel() {

  /**
   * Holds the page fetch in progress; GetFirstPage cancels it, and getNextPage starts a new one
   * only when this slot is free.
   */
  private var fetchJob: Job? = null
  /**
   * Also decides in updateAbstractsWithPagedList whether a loaded page is appended or replaces the
   * list.
   */
  private val pageSize = 10
  private val mutableStateFlow = MutableStateFlow(CategoryListState())
  val stateFlow: StateFlow<CategoryListState> = mutableStateFlow.asStateFlow()

  internal val state: CategoryListState get() = mutableStateFlow.value
  /**
   * The read of state and the write both happen inside the mutex, so two concurrent updates cannot
   * read the same old value and overwrite each other.
   */
  internal suspend fun emit(update: suspend CategoryListState.() -> CategoryListState) {
    mutex.withLock {
      mutableStateFlow.emit(state.update())
    }
  }

  /**
   * Both values come from the navigation arguments; checkNotNull throws IllegalStateException if a
   * key is missing.
   */
  internal val titleCategory: String
    get() = checkNotNull(savedStateHandle["titleCategory"])
  internal val categoryId: String
    get() = checkNotNull(savedStateHandle["id"])

  init {
    dispatch(CategoryListAction.GetData)
    dispatch(CategoryListAction.GetFirstPage)
    dispatch(CategoryListAction.ScreenViewed)
    launchSafe(viewModelScope) {
      AbstractsMappedFlow(getAbstractsUpdatesUseCase(), this@CategoryListViewModel)
        .collect(AbstractsCollector(this@CategoryListViewModel))
    }
    launchSafe(viewModelScope) {
      // Only feedback entries for this screen's categoryId reach the collector, so updates for
      // other categories are dropped here.
      CategoryFeedbacksMappedFlow(getCategoriesFeedbacksUpdatesUseCase().map { feedbacks -> feedbacks.filter { it.categoryId == categoryId } }, this@CategoryListViewModel)
        .collect(CategoryFeedbacksCollector(this@CategoryListViewModel))
    }
  }

  internal suspend fun updateAbstracts(updates: List<AbstractUpdate>) {
    emit {
      // Each loaded abstract gets the updates applied; those that come back null are removed from
      // the list by mapNotNull.
      val updatedAbstracts = abstractsAll.map {
        it.map { abstract ->
          abstract.applyUpdates(updates)
        }.mapNotNull { abstract -> abstract }
      }
      UpdateAbstractsUpdate(updatedAbstracts)(this)
    }

  }

  internal suspend fun updateCategoryFeedbacks(updates: List<CategoryFeedback>) {
    // For each data entry, the first update with a matching category id replaces its feedback;
    // entries with no match stay as they are.
    val updatedData = state.data.map { data ->
      updates.firstOrNull {
        it.categoryId == data.categoryWithFeedback?.category?.id
      }?.let {
        data.copy(
          categoryWithFeedback = data.categoryWithFeedback?.copy(
            feedback = it.feedback
          )
        )
      } ?: data
    }
    emit(UpdateCategoryFeedbacksUpdate(updatedData))
  }

  private fun getData() = action({
    coroutineScope {
      loadCategoryData(this)
    }
  }) { e ->
    emit { onUserLoadFailed(this, e) }
  }

  private fun getFirstPage() = action({
    coroutineScope {
      FirstPageLoader(this@CategoryListViewModel)(this)
    }
  }) { e ->
    emit(FirstPageErrorUpdate(e, this))
  }

  private fun getData(page: Int) = action({
    coroutineScope {
      loadCategoryPage(page)
    }
  }) { emit { onAbstractsLoadFailed(this, it) } }

  internal suspend fun getAbstractsAll(page: Int): PagedList<Abstract> = getAbstractsUseCase(
    categories = listOf(categoryId),
    order = Order.Discover,
    page = page,
    pageItemsCount = pageSize
  )

  internal fun updateAbstractsWithPagedList(abstracts: PagedList<Abstract>): LazyData<PagedList<Abstract>> {
    // Example: page 0 replaces the list, and page 2 with 10 items is added to the existing list
    // through addPage; a page larger than pageSize replaces the list.
    return if (abstracts.page != 0 && abstracts.size <= pageSize) {
      state.abstractsAll.map { it.addPage(abstracts) }.toDataOrError()
    } else {
      abstracts.toData()
    }
  }

  private fun setScrollPosition(position: Int) {
    val abstractsPagedList = state.abstractsAll.dataOrNull()
    // Example: with 20 abstracts loaded, scrolling to position 19 gives 20 >= 20, so the next page
    // is requested when the last item is shown.
    if (abstractsPagedList != null && position + 1 >= abstractsPagedList.size) {
      getNextPage(abstractsPagedList)
    }
  }

  private fun getNextPage(pagedList: PagedList<Abstract>? = null) {
    val abstractsPagedList = pagedList ?: state.abstractsAll.currentOrPrevious()
    // An empty list restarts from the first page instead of asking for page 1.
    if (abstractsPagedList?.isEmpty() == true) {
      dispatch(CategoryListAction.GetFirstPage)
    } else if (abstractsPagedList != null && !abstractsPagedList.isCompleted) {
      val nextPage = abstractsPagedList.page + 1
      // Because && binds tighter than ||, this reads null || (terminated && nextPage != 0); a
      // finished job can be replaced, while a running one blocks duplicate loads.
      if (fetchJob == null || fetchJob.isTerminated() && nextPage != 0) {
        fetchJob = launchAction(viewModelScope, getData(nextPage))
      }
    }
  }

  private suspend fun logScreenViewed() {
    logAnalyticsEventUseCase(
      AnalyticsEvent.CategoryViewed,
      arrayOf(EAnalyticsProvider.ALL)
    )
  }

  /**
   * Loading actions store or replace their job in fetchJob; navigation and analytics actions run
   * in their own launchSafe coroutines on viewModelScope.
   */
  fun dispatch(action: CategoryListAction) {
    when (action) {
      CategoryListAction.GetData -> launchAction(viewModelScope, getData())
      CategoryListAction.GetFirstPage -> {
        // The running fetch is cancelled so a late page result cannot be merged into the reloaded
        // first page.
        if (fetchJob?.isActive == true) {
          fetchJob?.cancel()
          fetchJob = null
        }
        fetchJob = launchAction(viewModelScope, getFirstPage())
      }

      is CategoryListAction.GetNextPage -> launchSafe(viewModelScope) {
        getNextPage()
      }

      is CategoryListAction.SetScrollPosition -> launchSafe(viewModelScope) {
        setScrollPosition(action.position)
      }

      CategoryListAction.ScreenViewed -> launchSafe(viewModelScope) {
        logScreenViewed()
      }

      CategoryListAction.Close -> launchSafe(viewModelScope) {
        navigationManager.back()
      }

      is CategoryListAction.OpenAbstract -> launchSafe(viewModelScope) {
        navigationManager.navigate(AppDirections.Abstract.destination(action.id))
      }
    }
  }
}
