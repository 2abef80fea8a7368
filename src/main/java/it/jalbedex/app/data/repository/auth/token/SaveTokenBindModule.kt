/*
 * Dagger module that supplies SaveTokenRepositoryImpl wherever a SaveTokenRepository is injected.
 */
package it.jalbedex.app.data.repository.auth.token

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.auth.token.SaveTokenRepository

@Module
abstract class SaveTokenBindModule {

    @Binds
    abstract fun bindRepository(
        repository: SaveTokenRepositoryImpl,
    ): SaveTokenRepository
}
