/*
 * Binds TheUpdateRepository to TheUpdateRepositoryImpl in the singleton component, so code that
 * asks for the repository interface receives the implementation Hilt constructs.
 */
package it.jalbedex.app.data.repository.theupdate

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.theupdate.TheUpdateRepository

@Module
@InstallIn(SingletonComponent::class)
internal abstract class TheUpdateBindModule {

    @Binds
    abstract fun bindRepository(repository: TheUpdateRepositoryImpl): TheUpdateRepository
}
