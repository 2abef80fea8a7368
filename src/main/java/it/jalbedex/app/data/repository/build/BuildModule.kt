/*
 * Hilt module, installed in the singleton component, that binds BuildRepositoryImpl wherever a
 * BuildRepository is injected.
 */
package it.jalbedex.app.data.repository.build

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import it.jalbedex.app.domain.usecase.build.BuildRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class BuildModule {

    @Binds
    abstract fun bindRepository(repository: BuildRepositoryImpl): BuildRepository
}
