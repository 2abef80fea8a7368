/*
 * Dagger module that injects AbstractDetailRepositoryImpl wherever an AbstractDetailRepository is
 * requested, so no factory needs to be written.
 */
package it.jalbedex.app.data.repository.abstracts.detail

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.detail.AbstractDetailRepository

@Module
abstract class AbstractDetailBindModule {

    @Binds
    abstract fun bindRepository(repositoryImpl: AbstractDetailRepositoryImpl): AbstractDetailRepository
}
