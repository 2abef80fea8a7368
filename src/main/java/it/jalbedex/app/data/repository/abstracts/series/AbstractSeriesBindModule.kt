package it.jalbedex.app.data.repository.abstracts.series

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.abstracts.series.AbstractSeriesRepository

// Hilt bindings
@Module
abstract class AbstractSeriesBindModule {

    // Repository
    @Binds abstract fun bindRepository(repository: AbstractSeriesRepositoryImpl): AbstractSeriesRepository
}
