/*
 * Dagger module that makes QuotePopUpRepositoryImpl the object supplied wherever a
 * QuotePopUpRepository is injected.
 */
package it.jalbedex.app.data.repository.popup.quote

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.popup.quote.QuotePopUpRepository

/**
 * Quote pop up repository dependency injection provider.
 */
@Module
internal abstract class QuotePopUpModule {

    @Binds
    abstract fun bindRepository(repository: QuotePopUpRepositoryImpl): QuotePopUpRepository
}
