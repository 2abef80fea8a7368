/*
 * Dagger binding that supplies ArticleSearchRepositoryImpl wherever an ArticleSearchRepository is
 * injected, so callers depend only on the domain interface.
 */
package it.jalbedex.app.data.repository.article.search

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.article.search.ArticleSearchRepository

@Module
internal abstract class ArticleSearchBindModule {

    @Binds
    abstract fun bindRepository(repository: ArticleSearchRepositoryImpl): ArticleSearchRepository

}
