/*
 * Dagger module that supplies RefreshTokenRepositoryImpl wherever a RefreshTokenRepository is
 * injected.
 */
package it.jalbedex.app.data.repository.auth.token.refresh

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.auth.token.refresh.RefreshTokenRepository

@Module
abstract class RefreshTokenBindModule {

    @Binds
    abstract fun bindRepository(
        repository: RefreshTokenRepositoryImpl
    ): RefreshTokenRepository
}
