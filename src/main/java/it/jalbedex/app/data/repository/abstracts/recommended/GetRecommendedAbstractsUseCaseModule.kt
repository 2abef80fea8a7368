/*
 * Tells Dagger to supply GetRecommendedAbstractsUseCaseImpl wherever
 * GetRecommendedAbstractsUseCase is injected, so the impl must itself be constructible by Dagger.
 */
package it.jalbedex.app.data.repository.abstracts.recommended

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetRecommendedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetRecommendedAbstractsUseCaseImpl

@Module
internal abstract class GetRecommendedAbstractsUseCaseModule {
    /**
     * Nothing calls this method; Dagger reads only its parameter and return types.
     */
    @Binds
    abstract fun bindGetRecommendedAbstractsUseCase(
        getRecommendedAbstractsUseCaseImpl: GetRecommendedAbstractsUseCaseImpl,
    ): GetRecommendedAbstractsUseCase
}
