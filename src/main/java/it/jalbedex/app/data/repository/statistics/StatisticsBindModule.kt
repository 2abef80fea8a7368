/*
 * Makes Dagger supply StatisticsRepositoryImpl wherever a StatisticsRepository is injected.
 */
package it.jalbedex.app.data.repository.statistics

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.statistics.StatisticsRepository

@Module
abstract class StatisticsBindModule {
    @Binds
    abstract fun bindRepository(repository: StatisticsRepositoryImpl): StatisticsRepository
}
