package it.jalbedex.app.discover.data

import androidx.lifecycle.ViewModel
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.usecase.abstracts.series.GetAbstractSeriesUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesOrder
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.section.SectionType
import kotlinx.coroutines.Job

class DiscoverViewModel(
    private val getAbstractSeriesUseCase: GetAbstractSeriesUseCase,
    private val getArticlesUseCase: GetArticlesUseCase,
    private val sectionPageSize: Int,
    private val sectionPageArticleSize: Int,
) : ViewModel() {

    private var articlesJob: Job? = null

    /**
     * A returned first page replaces whatever list was loaded before. Later pages need a loaded
     * list to append to, and give an empty list without one.
     */
    suspend fun getArticles(page: Int): PagedList<Article> {
        val pagedList = getArticlesUseCase(
            language = emptyList(),
            order = Order.PublishedDesc,
            page = page,
            pageSize = sectionPageArticleSize,
        )
        // Pages after the first are appended to the list already loaded
        return if (pagedList.page == 0) pagedList
        else state.articles.currentOrPrevious()?.addPage(pagedList) ?: PagedList.empty()
    }

    private fun getArticleNextPage(): Action = action(
        attempt = {
            val previousPagedList = state.articles.currentOrPrevious()
            emit { it.copy(articles = it.articles.toLoading()) }
            if (previousPagedList != null) {
                // Pages are zero-based, so the first page is 0. After page 2 has loaded, this
                // requests page 3.
                val newPagedList = getArticles(previousPagedList.page + 1)
                emit { it.copy(articles = LazyData.Success(newPagedList)) }
            }
        },
        catch = { throwable -> emit { it.copy(articles = it.articles.toError(throwable)) } }
    )

    private var abstractSeriesJob: Job? = null

    suspend fun getSeries(page: Int): PagedList<AbstractSeries> {
        val pagedList = getAbstractSeriesUseCase(
            order = AbstractSeriesOrder.PublishedDesc,
            page = page,
            pageSize = sectionPageSize,
        )
        // Pages after the first are appended to the list already loaded
        return if (pagedList.page == 0) pagedList
        else state.series.currentOrPrevious()?.addPage(pagedList) ?: PagedList.empty()
    }

    private fun getSeriesNextPage(): Action = action(
        attempt = {
            val previousPagedList = state.series.currentOrPrevious()
            emit { it.copy(series = it.series.toLoading()) }
            if (previousPagedList != null) {
                val newPagedList = getSeries(previousPagedList.page + 1)
                emit { it.copy(series = LazyData.Success(newPagedList)) }
            }
        },
        catch = { throwable -> emit { it.copy(series = it.series.toError(throwable)) } }
    )

    /**
     * Each category row keeps its own job, so rows page independently of each other.
     */
    private var categoriesJobs: Map<HorizontalList.Category, Job> = emptyMap()

    private var continueWithJob: Job? = null

    private var skillsJob: Job? = null

    private var pathsJob: Job? = null

    /**
     * A list gets another page only when its request job is absent or finished, its data is
     * loaded, and more pages remain. This keeps scroll events from starting a second request while
     * one is running. Sections of any other type never page.
     */
    private fun needNextPage(horizontalList: HorizontalList): Boolean = when (horizontalList) {
        HorizontalList.AbstractSeries ->
            abstractSeriesJob.let { job ->
                if (job != null && !job.isTerminated()) return@let false
                val pagedList = state.series.dataOrNull()
                pagedList != null && !pagedList.isCompleted
            }

        is HorizontalList.All ->
            if (horizontalList.type == SectionType.Articles) articlesJob.let { job ->
                if (job != null && !job.isTerminated()) return@let false
                val pagedList = state.articles.dataOrNull()
                pagedList != null && !pagedList.isCompleted
            } else {
                false
            }

        is HorizontalList.Category ->
            if (horizontalList.type == SectionType.Abstracts) {
                categoriesJobs[horizontalList].let { job ->
                    val lazyData = state.categories[horizontalList]
                    // The && binds tighter than ||, so this returns false when the category job is
                    // still running or when no state exists for that category.
                    if (job != null && !job.isTerminated() || lazyData == null) return@let false
                    val pagedList = lazyData.dataOrNull()
                    pagedList != null && !pagedList.isCompleted
                }
            } else {
                false
            }

        is HorizontalList.ContinueWith ->
            if (horizontalList.type == SectionType.Abstracts) {
                continueWithJob.let { job ->
                    if (job != null && !job.isTerminated()) return@let false
                    val pagedList = state.continueWith.dataOrNull()
                    pagedList != null && !pagedList.isCompleted
                }
            } else {
                false
            }

        is HorizontalList.Skills -> skillsJob.let { job ->
            if (job != null && !job.isTerminated()) return@let false
            val pagedList = state.skills.dataOrNull()
            pagedList != null && !pagedList.isCompleted
        }

        is HorizontalList.Paths -> pathsJob.let { job ->
            if (job != null && !job.isTerminated()) return@let false
            // For paths, only the first element of the pair is a paged list, so only it decides
            // whether more pages exist.
            val pair = state.paths.dataOrNull() ?: return@let false
            val first = pair.first
            first != null && !first.isCompleted
        }

        else -> false
    }

    private fun setSectionScrollPosition(
        horizontalList: HorizontalList,
        position: Int,
    ) {
        val pagedList = when (horizontalList) {
            HorizontalList.AbstractSeries -> state.series.dataOrNull()
            HorizontalList.Skills -> state.skills.dataOrNull()
            HorizontalList.Paths -> state.paths.dataOrNull()?.first
            is HorizontalList.All ->
                if (horizontalList.type == SectionType.Articles) state.articles.dataOrNull()
                else null

            is HorizontalList.Category ->
                if (horizontalList.type == SectionType.Abstracts) state.categories[horizontalList]?.dataOrNull()
                else null

            is HorizontalList.ContinueWith ->
                if (horizontalList.type == SectionType.Abstracts) state.continueWith.dataOrNull()
                else null

            else -> null
        }
        // The last loaded item has been reached when position + 1 equals the list size: with 20
        // items loaded, position 19 asks for the next page. A position past the end also triggers
        // it.
        if (pagedList != null && position + 1 >= pagedList.size) {
            if (needNextPage(horizontalList)) getNextPage(horizontalList)
        }
    }

}
