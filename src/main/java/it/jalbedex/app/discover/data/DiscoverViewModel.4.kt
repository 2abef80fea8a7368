package it.jalbedex.app.discover.data

import androidx.lifecycle.ViewModel
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillsOrder

class DiscoverViewModel(
    internal val getAbstractsUseCase: GetAbstractsUseCase,
    private val searchSkillsUseCase: SearchSkillsUseCase,
    internal val errorMapper: ErrorMapper,
    private val sectionPageSize: Int
) : ViewModel() {

    internal suspend fun getContinueWithAbstracts(page: Int): PagedList<Abstract> {
        val abstracts = getAbstractsUseCase(
            filterProgresses = listOf(FilterProgress.Started),
            order = Order.LastProgress,
            pageNumber = page,
            pageSize = sectionPageSize
        )
        // Page 0 replaces the list instead of appending, so a refresh starts over.
        if (abstracts.page == 0) {
            return abstracts // first page
        }
        // A later page is appended to the list already in state, current or previous. If state
        // holds neither, the fetched page is dropped and an empty list is returned.
        return getState().continueWith.currentOrPrevious()?.addPage(abstracts) ?: PagedList.empty()
    }

    private suspend fun getSkills(page: Int): PagedList<Skill> {
        val result = searchSkillsUseCase(page,sectionPageSize,SkillsOrder.Discover)
        if (result.page == 0) {
            return result // first page
        }
        return getState().skills.currentOrPrevious()?.addPage(result) ?: PagedList.empty()
    }

    /**
     * Failures are ignored, so the previous continueWith state stays visible.
     */
    private fun refreshContinueWith(): Action = action(
        ok = { emit { it.copy(continueWith = getContinueWithAbstracts(0).toData()) } },
        error = { })

    private fun getCategoryNextPage(
        category: HorizontalList.Category
    ): Action = action(ok = {
        val abstracts = getState().categories[category]?.currentOrPrevious()
        val categories = getState().categories.toMutableMap().apply {
            // Keeps the earlier data while loading when the category already has an entry.
            // Otherwise it uses a bare Loading.
            this[category] = getState().categories[category]?.toLoading() ?: LazyData.Loading()
        }
        emit { it.copy(categories = categories) }
        if (abstracts != null) {
            // Requests the page after the last one loaded: with page 2 loaded, page 3 is fetched.
            // With no list, the category stays in its loading state.
            val nextAbstracts = getCategoriesAbstracts(
                page = abstracts.page + 1,
                categoryWithFeedback = category.categoryWithFeedback
            )
            emit { it.copy(categories = updateCategory(category.categoryWithFeedback, nextAbstracts)) }
        }
    }, error = { error ->
        val categories = getState().categories.toMutableMap().apply {
            // Keeps the earlier data next to the error when present. Otherwise it stores a plain
            // error.
            this[category] = getState().categories[category]?.toError(errorMapper, error)
                ?: error.toError(errorMapper)
        }
        emit { it.copy(categories = categories) }
    })

    private fun getContinueNextPage() = action(ok = {
        val abstracts = getState().continueWith.currentOrPrevious()
        emit { it.copy(continueWith = it.continueWith.toLoading()) }
        if (abstracts != null) {
            val nextAbstracts = getContinueWithAbstracts(page = abstracts.page + 1)
            emit { it.copy(continueWith = nextAbstracts.toData()) }
        }
    }, error = { error ->
        emit {
            it.copy(
                continueWith = it.continueWith.toError(errorMapper, error)
                    ?: error.toError(errorMapper)
            )
        }
    })

    internal fun updateCategory(
        categoryWithFeedback: CategoryWithFeedback,
        pagedList: PagedList<Abstract>
    ): Map<HorizontalList.Category, LazyData<PagedList<Abstract>>> = getState().categories.toMutableMap().apply {
        // The key is always built with SectionType.Abstracts, whatever section type the caller's
        // category had.
        this[HorizontalList.Category(SectionType.Abstracts, categoryWithFeedback)] = pagedList.toData()
    }
}
