/*
 * Dagger module that hands out AbstractLibraryRepositoryImpl wherever an AbstractLibraryRepository
 * is injected.
 */
package it.jalbedex.app.data.repository.abstracts.library

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.library.AbstractLibraryRepository

@Module
internal abstract class AbstractLibraryBindModule {

    @Binds
    abstract fun bindRepository(repository: AbstractLibraryRepositoryImpl): AbstractLibraryRepository
}
