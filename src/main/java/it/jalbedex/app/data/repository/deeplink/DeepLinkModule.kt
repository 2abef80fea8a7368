/*
 * Tells Dagger to supply DeepLinkRepositoryImpl wherever a DeepLinkRepository is injected, so the
 * implementation must itself be constructible by Dagger.
 */
package it.jalbedex.app.data.repository.deeplink

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.deeplink.DeepLinkRepository

@Module
abstract class DeepLinkModule {
    @Binds
    abstract fun bindRepository(
        repository: DeepLinkRepositoryImpl
    ): DeepLinkRepository
}
