/*
 * Hilt binds FavouriteQuoteRepositoryImpl to FavouriteQuoteRepository in the singleton component,
 * so code that injects the domain interface receives the network-and-database implementation.
 */
package it.jalbedex.app.data.repository.quote.favourite

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.favouritequote.FavouriteQuoteRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class FavouriteQuoteBindModule {

    @Binds
    abstract fun bindRepository(repository: FavouriteQuoteRepositoryImpl): FavouriteQuoteRepository
}
