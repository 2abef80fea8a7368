/*
 * Dagger module that binds PromotedAbstractRepositoryImpl as the implementation supplied wherever
 * PromotedAbstractRepository is injected.
 */
package it.jalbedex.app.data.repository.abstracts.promoted

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.promoted.PromotedAbstractRepository

@Module
abstract class PromotedAbstractBindModule {
    @Binds
    abstract fun bindRepository(
        repository: PromotedAbstractRepositoryImpl
    ): PromotedAbstractRepository
}
