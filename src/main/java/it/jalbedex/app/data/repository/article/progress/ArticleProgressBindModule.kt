/*
 * Binds ArticleProgressRepositoryImpl as the implementation, so code that injects
 * ArticleProgressRepository receives that class.
 */
package it.jalbedex.app.data.repository.article.progress

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.article.progress.ArticleProgressRepository

@Module
internal abstract class ArticleProgressBindModule {

    @Binds
    abstract fun bindRepository(
            repository: ArticleProgressRepositoryImpl
    ): ArticleProgressRepository

}
