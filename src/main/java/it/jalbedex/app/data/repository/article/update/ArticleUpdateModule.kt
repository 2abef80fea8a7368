/*
 * Binds ArticleUpdateRepositoryImpl as the ArticleUpdateRepository, so Dagger injects it wherever
 * the interface is requested.
 */
package it.jalbedex.app.data.repository.article.update

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.article.update.ArticleUpdateRepository

@Module
internal abstract class ArticleUpdateModule {

    @Binds
    abstract fun bindRepository(repository: ArticleUpdateRepositoryImpl): ArticleUpdateRepository
}
