/*
 * Makes Hilt inject AbstractRepositoryImpl wherever AbstractRepository is requested, so callers
 * depend only on the interface.
 */
package it.jalbedex.app.data.repository.abstracts.free

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.abstracts.AbstractRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class AbstractFreeBindModule {

    /**
     * The binding is unscoped, so whether instances are shared depends on AbstractRepositoryImpl's
     * own annotations.
     */
    @Binds
    abstract fun bindRepository(repository: AbstractRepositoryImpl): AbstractRepository

}
