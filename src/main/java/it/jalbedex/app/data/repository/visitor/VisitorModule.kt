/*
 * Dagger module that binds VisitorRepositoryImpl as the VisitorRepository implementation.
 */
package it.jalbedex.app.data.repository.visitor

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.visitor.VisitorRepository

@Module
internal abstract class VisitorModule {

    @Binds
    abstract fun provideRepository(repository: VisitorRepositoryImpl): VisitorRepository
}
