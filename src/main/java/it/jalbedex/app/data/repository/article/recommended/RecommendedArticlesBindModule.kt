/*
 * Dagger binding that answers requests for RecommendedArticlesRepository with
 * RecommendedArticlesRepositoryImpl, which takes its own injected dependencies.
 */
package it.jalbedex.app.data.repository.article.recommended

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.article.recommended.RecommendedArticlesRepository

@Module
abstract class RecommendedArticlesBindModule {
    @Binds
    abstract fun bindRepository(repository: RecommendedArticlesRepositoryImpl): RecommendedArticlesRepository
}
