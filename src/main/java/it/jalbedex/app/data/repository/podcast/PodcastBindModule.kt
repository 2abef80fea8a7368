/*
 * Binds PodcastRepositoryImpl as the PodcastRepository implementation in the singleton component,
 * so injecting the interface yields that implementation.
 */
package it.jalbedex.app.data.repository.podcast

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import it.jalbedex.app.domain.usecase.podcast.PodcastRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class PodcastBindModule {

    @Binds
    abstract fun bindRepository(repository: PodcastRepositoryImpl): PodcastRepository

}
