/*
 * State reducer that replaces the stored articles baseline with a new list and leaves other fields
 * unchanged.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.articles.ArticleUpdate

internal class ArticlesStateUpdate(
    private val update: List<ArticleUpdate>
) : suspend (SectionState) -> SectionState {
    override suspend fun invoke(state: SectionState): SectionState {
        return state.copy(lastArticlesUpdate = update)
    }
}
