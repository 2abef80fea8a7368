/*
 * Registers AbTestVisitorRepositoryImpl with Dagger as the AbTestVisitorRepository implementation.
 */
package it.jalbedex.app.data.repository.abtest.visitor

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abtest.visitor.AbTestVisitorRepository

@Module
internal abstract class AbTestVisitorBindModule {
    @Binds abstract fun bindRepository(repository: AbTestVisitorRepositoryImpl): AbTestVisitorRepository
}
