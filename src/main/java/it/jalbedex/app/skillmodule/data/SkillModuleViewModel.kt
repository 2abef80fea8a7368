/*
 * Loads a paged list of books for one skill module and exposes it as a StateFlow. The skill id,
 * module id and title come from saved-state keys. On creation it starts the first load and
 * subscribes to abstract updates, which are applied only to books already shown. Every state
 * change goes through emit, which runs each read-modify-write under the injected Mutex. Scrolling
 * near the end of the list fetches the next page, and skillsJob lets only one page request run at
 * a time.
 */
package it.jalbedex.app.skillmodule.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.skill.BooksOthersUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SkillModuleViewModel @Inject constructor(
  internal val getUserUseCase: GetUserUseCase,
  private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
  internal val errorMapper: ErrorMapper,
  private val savedStateHandle: SavedStateHandle,
  private val mutex: Mutex,
  private val navigationManager: NavigationManager,
  private val logScreenUseCase: LogScreenUseCase,
  private val booksOthersUseCase: BooksOthersUseCase
) : ViewModel() {

  /**
   * Holds the latest next-page request. A new one starts only when this is null or terminated, so
   * scroll events that arrive during a fetch don't start duplicate requests.
   */
  internal var skillsJob: Job? = null

  private val mutableStateFlow = MutableStateFlow(SkillModuleState())
  val stateFlow: StateFlow<SkillModuleState> = mutableStateFlow.asStateFlow()
  /**
   * With replay = 1, a collector that subscribes late still receives the most recent event.
   */
  private val mutableEventFlow = MutableSharedFlow<UIEvent<SkillModuleEvent>>(replay = 1)
  val eventFlow: SharedFlow<UIEvent<SkillModuleEvent>> = mutableEventFlow.asSharedFlow()

  /**
   * Number of items requested per page. updateWithPagedList also uses it as the upper size for a
   * page that gets appended.
   */
  private val sectionPageSize = 10

  init {
    // The filter below reads state on each emission. Updates that arrive before any books are
    // loaded are checked against an empty id list and dropped.
    this.dispatch(action = SkillModuleAction.GetBooksModule)
    launchSafe(viewModelScope) {
      getAbstractsUpdatesUseCase()
        .map { updates ->
          // keeps only the updates of the books currently shown
          val ids = state.booksSkill.dataOrNull()?.data?.map { it.id }.orEmpty()
          updates.filter { it.abstractId in ids }
        }
        .collect { updateAbstract(updates = it) }
    }
  }

  /**
   * The lambda receives the current value and runs while the mutex is held, so concurrent loads,
   * paging and updates cannot overwrite each other's results. The lambda must not call emit
   * itself, because a kotlinx Mutex is not reentrant.
   */
  internal suspend fun emit(update: suspend SkillModuleState.() -> SkillModuleState) =
    mutex.withLock { mutableStateFlow.emit(value = update(mutableStateFlow.value)) }

  internal val state get() = mutableStateFlow.value

  /**
   * The !! throws if the key is absent, so these arguments must be present in the saved state.
   */
  internal fun idSkill() = savedStateHandle.get<String>("id")!!

  internal fun idModule() = savedStateHandle.get<String>("idModule")!!

  internal fun titleModule() = savedStateHandle.get<String>("titleModule")!!

  /**
   * The book list is read once before the loop, and every matching update emits a copy of the
   * current list with that book replaced. Returns without emitting while no book data is loaded.
   */
  internal suspend fun updateAbstract(updates: List<AbstractUpdate>) {
    val previous = state.booksSkill.dataOrNull() ?: return
    val books = previous.data ?: return
    books.forEachIndexed { index, book ->
      updates.map {
        if (book.id == it.abstractId) {
          emit {
            copy(booksSkill = booksSkill.map { page ->
              page.data?.map { current -> if (current.id == book.id) current.applyUpdate(update = it) else current }
                ?.toPagedList(page.page, page.isCompleted) ?: page
            }.toDataOrError())
          }
        }
      }
    }
  }

  private fun getBooksModule(): Action = action(
    block = {
      coroutineScope {
        // firstPage tracks the initial load apart from booksSkill. It goes from Loading to unit on
        // success, or to Error.
        emit { copy(firstPage = LazyData.Loading()) }
        val books = getBooksOthers(page = 0, idSkill = idSkill(), idModule = idModule())
        // The user is loaded after the books. A failure in any step here, including loadUser, goes
        // to onError, which puts both booksSkill and firstPage into Error.
        emit { copy(booksSkill = books.toData(), user = loadUser().toData(), title = titleModule(), firstPage = LazyData.unit()) }
      }
    },
    onError = { error ->
      emit { copy(booksSkill = LazyData.Error(error = errorMapper.map(error)), firstPage = LazyData.Error(errorMapper.map(error))) }
    }
  )

  private fun refreshBooksModule(): Action = action(
    block = {
      coroutineScope {
        // A refresh shows no loading state, and its errors are ignored, so the list already shown
        // stays in place on failure.
        val books = getBooksOthers(page = 0, idSkill = idSkill(), idModule = idModule())
        emit { copy(booksSkill = books.toData()) }
      }
    },
    onError = { }
  )

  internal suspend fun getBooksOthers(
    page: Int,
    idSkill: String,
    idModule: String
  ): PagedList<Abstract> {
    val abstracts = booksOthersUseCase(
      order = Order.Discover,
      page = page,
      pageItemsCount = sectionPageSize,
      idSkill = idSkill,
      idModule = idModule
    )

    // For page 0, the response replaces the whole list. For later pages it is appended to the held
    // list with addPage, and if nothing is held the result is an empty list.
    val previous = state.booksSkill.currentOrPrevious()
    return if (abstracts.page == 0) {
      abstracts
    } else {
      previous?.addPage(other = abstracts) ?: PagedList.empty()
    }
  }

  /**
   * Sets the next-page loading state, fetches the page, then merges it through
   * updateWithPagedList. A failure is turned into the next-page error state rather than replacing
   * the list.
   */
  private fun getBooksOthersNextPage(page: Int, fk: String, fkModule: String): Action = action(
    block = {
      emit { booksOthersNextPageLoading() }

      val abstracts = booksOthersUseCase(
        order = Order.Discover,
        page = page,
        pageItemsCount = sectionPageSize,
        idSkill = fk,
        idModule = fkModule
      )

      emit { copy(booksSkill = updateWithPagedList(abstracts = abstracts)) }
    },
    onError = { error -> emit { booksOthersNextPageErrorState(this, error) } }
  )

  private fun setScrollPosition(position: Int) {
    val data = state.booksSkill.dataOrNull()
    val canCallNextPage = skillsJob == null || skillsJob?.isTerminated() == true
    // position is zero-based. For example, with 20 loaded items, position 19 gives 19 + 1 >= 20
    // and requests page data.page + 1, unless the list is completed.
    val canChangePage = data != null && position + 1 >= data.size && !data.isCompleted
    if (canCallNextPage && canChangePage) {
      // data is not null here, because canChangePage requires it.
      val nextPage = data!!.page + 1
      skillsJob = launchAction(
        scope = viewModelScope,
        action = getBooksOthersNextPage(fk = idSkill(), page = nextPage, fkModule = idModule())
      )
    }
  }

  private fun retryNextPage() {
    // Retry reads the current or previous data, so it can still find the last loaded page after a
    // next-page error.
    val data = state.booksSkill.currentOrPrevious()
    val canRetryNextPage = data != null && !data.isCompleted
    if (canRetryNextPage) {
      val nextPage = data!!.page + 1
      val canCallNextPage = skillsJob == null || skillsJob?.isTerminated() == true
      // nextPage != 0 excludes data whose page is -1.
      if (canCallNextPage && nextPage != 0) {
        skillsJob = launchAction(
          scope = viewModelScope,
          action = getBooksOthersNextPage(
            fk = idSkill(),
            page = nextPage,
            fkModule = idModule()
          )
        )
      }
    }
  }

  internal fun updateWithPagedList(abstracts: PagedList<Abstract>): LazyData<PagedList<Abstract>> =
    if (abstracts.page != 0 && abstracts.size <= sectionPageSize) {
      state.booksSkill.map { it.addPage(other = abstracts) }.toDataOrError()
    } else abstracts.toData()

  private suspend fun close() = navigationManager.back()

  private suspend fun abstract(id: String) =
    navigationManager.navigate(directions = AppDirections.Abstract.destination(id = id))

  private suspend fun screenViewed() = logScreenUseCase(screen = Screen.Skill)

  /**
   * Entry point for UI actions; each one is launched in viewModelScope. The two loads use
   * launchAction with their own onError handlers, and the other actions use launchSafe.
   */
  fun dispatch(action: SkillModuleAction) {
    when (action) {
      SkillModuleAction.GetBooksModule -> launchAction(
        scope = viewModelScope,
        action = getBooksModule()
      )
      SkillModuleAction.Close -> launchSafe(viewModelScope) { close() }
      is SkillModuleAction.OpenAbstract -> launchSafe(viewModelScope) {
        abstract(id = action.id)
      }
      SkillModuleAction.RefreshBooksModule -> launchAction(
        scope = viewModelScope,
        action = refreshBooksModule()
      )
      SkillModuleAction.ScreenViewed -> launchSafe(viewModelScope) { screenViewed() }
      is SkillModuleAction.SetScrollPosition -> launchSafe(viewModelScope) {
        setScrollPosition(position = action.position)
      }
      SkillModuleAction.NextPage -> launchSafe(viewModelScope) { retryNextPage() }
    }
  }
}
