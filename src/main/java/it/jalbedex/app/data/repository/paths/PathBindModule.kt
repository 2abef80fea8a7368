/*
 * Dagger module binding PathRepositoryImpl as the injected implementation of PathRepository.
 */
package it.jalbedex.app.data.repository.paths

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.path.PathRepository

@Module
abstract class PathBindModule {
    @Binds
    abstract fun bindRepository(repository: PathRepositoryImpl): PathRepository
}
