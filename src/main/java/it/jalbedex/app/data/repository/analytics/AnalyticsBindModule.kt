/*
 * Dagger module binding AnalyticsRepositoryImpl as the AnalyticsRepository, so callers injecting
 * the interface get that implementation.
 */
package it.jalbedex.app.data.repository.analytics

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.analytics.AnalyticsRepository

@Module
abstract class AnalyticsBindModule {
    @Binds
    abstract fun bindRepository(repository: AnalyticsRepositoryImpl): AnalyticsRepository
}
