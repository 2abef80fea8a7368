/*
 * Makes Dagger hand out ShortsRepositoryImpl wherever ShortsRepository is injected, with no
 * provider body needed.
 */
package it.jalbedex.app.data.repository.shorts

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.shorts.ShortsRepository

@Module
internal abstract class ShortsBindModule {

    @Binds
    abstract fun bindRepository(repository: ShortsRepositoryImpl): ShortsRepository

}
