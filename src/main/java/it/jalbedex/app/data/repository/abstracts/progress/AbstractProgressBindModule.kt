/*
 * Dagger binding that supplies AbstractProgressRepositoryImpl wherever AbstractProgressRepository
 * is injected.
 */
package it.jalbedex.app.data.repository.abstracts.progress

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.progress.AbstractProgressRepository

@Module
abstract class AbstractProgressBindModule {
    @Binds
    abstract fun bindRepository(repository: AbstractProgressRepositoryImpl): AbstractProgressRepository
}
