/*
 * Dagger module that binds GetArticleUseCaseImpl as the implementation injected for
 * GetArticleUseCase.
 */
package it.jalbedex.app.data.repository.article.search

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCaseImpl

@Module
abstract class GetArticleUseCaseModule {
    @Binds
    abstract fun bindGetArticleUseCase(impl: GetArticleUseCaseImpl): GetArticleUseCase
}
