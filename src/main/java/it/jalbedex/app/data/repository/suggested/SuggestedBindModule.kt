/*
 * Binds SuggestedImpl as the SuggestedRepository that Dagger injects wherever the repository is
 * requested.
 */
package it.jalbedex.app.data.repository.suggested

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.suggested.SuggestedRepository

@Module
abstract class SuggestedBindModule {
    @Binds
    abstract fun bindRepository(impl: SuggestedImpl): SuggestedRepository
}
