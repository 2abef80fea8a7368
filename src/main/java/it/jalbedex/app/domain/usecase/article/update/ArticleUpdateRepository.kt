/*
 * Declares the source of article updates, a Flow of update lists for a given content language.
 */
package it.jalbedex.app.domain.usecase.article.update

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow

interface ArticleUpdateRepository {
    fun flow(contentLanguage: ContentLanguage): Flow<List<ArticleUpdate>>
}
