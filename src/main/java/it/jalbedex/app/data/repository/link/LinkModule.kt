/*
 * Dagger binding so any request for LinkRepository receives a LinkRepositoryImpl.
 */
package it.jalbedex.app.data.repository.link

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.link.LinkRepository

@Module
internal abstract class LinkModule {
    @Binds
    abstract fun bindRepository(repository: LinkRepositoryImpl): LinkRepository
}
