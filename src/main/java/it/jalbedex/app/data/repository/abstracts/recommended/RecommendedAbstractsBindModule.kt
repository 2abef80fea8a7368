/*
 * Makes Dagger inject RecommendedAbstractsRepositoryImpl wherever RecommendedAbstractsRepository
 * is requested.
 */
package it.jalbedex.app.data.repository.abstracts.recommended

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.recommended.RecommendedAbstractsRepository

@Module
abstract class RecommendedAbstractsBindModule {
    @Binds
    abstract fun bindRepository(repository: RecommendedAbstractsRepositoryImpl): RecommendedAbstractsRepository
}
