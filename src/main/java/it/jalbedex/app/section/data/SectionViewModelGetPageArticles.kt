package it.jalbedex.app.section.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

internal class SectionViewModelGetPageArticles(
    private val viewModel: SectionViewModel,
    private val articles: PagedList<Article>,
) {
    /**
     * The view model merges the page; firstPage becomes loaded, replacing any first-page
     * loading state.
     */
    suspend operator fun invoke(state: SectionState): SectionState =
        state.copy(articles = viewModel.updateArticlesWithPagedList(articles), firstPage = Unit.toData())
}
