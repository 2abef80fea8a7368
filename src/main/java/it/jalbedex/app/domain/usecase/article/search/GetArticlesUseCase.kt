/*
 * Searches articles page by page: one overload turns a Filters object into lists of active ids,
 * and the other adds the user token and content language and forwards everything to the repository
 * search.
 */
package it.jalbedex.app.domain.usecase.article.search

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import javax.inject.Inject

class GetArticlesUseCase @Inject constructor(
    private val repository: ArticleSearchRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(
        text: String = "",
        filters: Filters?,
        order: Order,
        page: Int,
        pageItemsCount: Int,
    ): PagedList<Article> {
        // Only entries whose isActive is true survive, and a null filters object yields an empty
        // list; for example, tags a (active) and b (inactive) give ["a"].
        val tags = filters?.tags?.filter { it.isActive }?.map { it.id } ?: emptyList()
        val categories = filters?.categories?.filter { it.isActive }?.map { it.id } ?: emptyList()
        // Progress keeps each active entry's value rather than an id, which matches the
        // FilterProgress list the search expects.
        val progress = filters?.progress?.filter { it.isActive }?.map { it.value } ?: emptyList()
        return invoke(text, tags, categories, progress, order, page, pageItemsCount)
    }

    suspend operator fun invoke(
        text: String = "",
        tags: List<String> = emptyList(),
        categories: List<String> = emptyList(),
        progress: List<FilterProgress> = emptyList(),
        order: Order,
        page: Int,
        pageItemsCount: Int,
    ): PagedList<Article> {
        // The token and language are read on every call, so each page request uses the current
        // values.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return repository.search(
            token = token,
            contentLanguage = language,
            text = text,
            tags = tags,
            categories = categories,
            progress = progress,
            order = order,
            page = page,
            pageItemsCount = pageItemsCount,
        )
    }
}
