/*
 * Dagger module that supplies SplashRepositoryImpl wherever a SplashRepository is injected.
 */
package it.jalbedex.app.data.repository.auth.splash

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.auth.splash.SplashRepository

@Module
abstract class SplashAuthModule {

    @Binds
    abstract fun bindRepository(
        repository: SplashRepositoryImpl,
    ): SplashRepository
}
