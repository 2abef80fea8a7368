package it.jalbedex.app.data.repository.abstracts.search

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.abstracts.search.AbstractSearchRepository

// Hilt bindings
@Module
abstract class AbstractSearchBindModule {

    // Repository
    @Binds abstract fun bindRepository(repository: AbstractSearchRepositoryImpl): AbstractSearchRepository
}
