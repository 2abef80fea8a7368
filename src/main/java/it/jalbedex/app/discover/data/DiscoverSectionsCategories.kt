/*
 * Builds an updated DiscoverState from several loads that were started earlier and run
 * concurrently. The function waits for each result, wraps the finished results as loaded data and
 * copies them into the current state.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast
import kotlinx.coroutines.Deferred

/**
 * Awaits the deferred values in the order the copy arguments are listed, so it suspends until all
 * of them finish. If one of them failed, await rethrows its exception and no state is returned.
 * The category abstracts are stored in their Loading form, keyed by category.
 */
internal suspend fun DiscoverState.withCategories(
    newsList: Deferred<List<Abstract>>,
    podcasts: Deferred<PagedList<Podcast>>,
    articles: Deferred<PagedList<Article>>,
    categories: List<CategoryWithFeedback>,
    series: Deferred<PagedList<AbstractSeries>>,
    categoriesAbstractsLoading: Map<HorizontalList.Category, LazyData.Loading<PagedList<Abstract>>>
): DiscoverState = this.copy(
    newsList = newsList.await(),
    podcast = podcasts.await().toData(),
    articles = articles.await().toData(),
    categoriesList = categories.toData(),
    series = series.await().toData(),
    categories = categoriesAbstractsLoading
)
