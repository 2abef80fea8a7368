package it.jalbedex.app.data.repository.popup.rate

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.popup.rate.RatePopUpRepository

/**
 * Rate pop up repository dependency injection provider.
 */
@Module
internal abstract class RatePopUpModule {

    /**
     * Dagger supplies RatePopUpRepositoryImpl wherever RatePopUpRepository is requested.
     */
    @Binds
    abstract fun bindRepository(repository: RatePopUpRepositoryImpl): RatePopUpRepository
}
