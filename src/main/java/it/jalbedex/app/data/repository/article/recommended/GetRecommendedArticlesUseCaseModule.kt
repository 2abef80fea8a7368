/*
 * Dagger module that supplies a GetRecommendedArticlesUseCaseImpl wherever
 * GetRecommendedArticlesUseCase is injected, so Dagger must be able to build that class itself.
 */
package it.jalbedex.app.data.repository.article.recommended

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.article.recommended.GetRecommendedArticlesUseCase
import it.jalbedex.app.domain.usecase.article.recommended.GetRecommendedArticlesUseCaseImpl

@Module
abstract class GetRecommendedArticlesUseCaseModule {
    @Binds
    abstract fun bindGetRecommendedArticlesUseCase(
        getRecommendedArticlesUseCaseImpl: GetRecommendedArticlesUseCaseImpl
    ): GetRecommendedArticlesUseCase
}
