/*
 * Dagger module that supplies UpdateRepositoryImpl wherever an UpdateRepository is injected.
 */
package it.jalbedex.app.data.repository.update

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.update.UpdateRepository

@Module
abstract class UpdateModule {
    @Binds
    abstract fun bindRepository(repository: UpdateRepositoryImpl): UpdateRepository
}
