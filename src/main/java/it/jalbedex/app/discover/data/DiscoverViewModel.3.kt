package it.jalbedex.app.discover.data

import androidx.lifecycle.ViewModel
import it.jalbedex.app.common.extension.isOfflineError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.shorts.SearchDailyShortsUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.error.ErrorTrackerPlatform
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.shorts.DailyShorts
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DiscoverViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val getAbstractsUseCase: GetAbstractsUseCase,
    private val searchDailyShortsUseCase: SearchDailyShortsUseCase,
    private val logErrorUseCase: LogErrorUseCase,
    private val sectionPageSize: Int
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(DiscoverState())

    val stateFlow: StateFlow<DiscoverState> = mutableStateFlow.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is lost.
     */
    val eventsFlow: SharedFlow<UIEvent<DiscoverEvent>> = MutableSharedFlow()

    private val state get() = mutableStateFlow.value

    private val mutex = Mutex()

    // Serializes state updates so concurrent actions don't overwrite each other.
    private suspend fun emit(update: suspend (DiscoverState) -> DiscoverState) = mutex.withLock {
        // The update reads the latest state while holding the lock. Because update can suspend, a
        // slow update delays every other emit until it returns.
        mutableStateFlow.emit(update(state))
    }

    private fun getDiscoverSections(): Action = action(
        {
            coroutineScope { emit { it.getDiscoverSectionsUpdate() } }
        },
        { e ->
            if (!e.isOfflineError() && e is Exception) logErrorUseCase(e, ErrorTrackerPlatform.Firebase)
            emit { it.discoverSectionsErrorUpdate(e) }
        }
    )

    private suspend fun refreshUser() {
        val user: User = getUserUseCase(Policy.LocalFirst).nullToError()
        emit { it.copy(user = user) }
    }

    private fun refreshShorts(): Action = action(
        {
            val shorts: DailyShorts = searchDailyShortsUseCase(10)
            // Only the first ten abstracts are fetched, limited to the books of the ten shorts
            // above.
            val abstracts: PagedList<Abstract> = getAbstractsUseCase(
                order = Order.Discover,
                page = 0,
                pageSize = 10,
                books = shorts.books
            )
            emit { it.refreshShortsUpdate(shorts, abstracts) }
        },
        { }
    )

    // Later pages are appended to the list the section already holds.
    private suspend fun getCategoriesAbstracts(
        page: Int,
        categoryWithFeedback: CategoryWithFeedback
    ): PagedList<Abstract> {
        val abstracts = getAbstractsUseCase(
            categories = listOf(categoryWithFeedback.category.id),
            order = Order.Discover,
            page = page,
            pageSize = sectionPageSize
        )
        // Looks up the section by type and category so the fetched page can extend its current
        // data.
        val data: LazyData<PagedList<Abstract>>? =
            state.categories[HorizontalList.Category(SectionType.Abstracts, categoryWithFeedback)]
        val previous = data?.currentOrPrevious()
        // Page 0 replaces the section's list. A later page is appended to the list the section
        // already holds, or gives an empty list when the section holds none yet.
        return if (abstracts.page != 0) previous?.addPage(abstracts) ?: PagedList.empty() else abstracts
    }

}
