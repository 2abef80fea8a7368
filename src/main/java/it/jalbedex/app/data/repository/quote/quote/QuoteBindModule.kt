/*
 * Binds QuoteRepositoryImpl as the QuoteRepository implementation that Dagger injects wherever the
 * interface is requested.
 */
package it.jalbedex.app.data.repository.quote.quote

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.quote.QuoteRepository

@Module
abstract class QuoteBindModule {

    @Binds
    abstract fun bindRepository(repository: QuoteRepositoryImpl): QuoteRepository
}
