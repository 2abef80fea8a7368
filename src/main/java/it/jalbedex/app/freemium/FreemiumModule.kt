/*
 * Dagger module that makes FreemiumNavigationManagerUseCaseImpl the injected
 * FreemiumNavigationManagerUseCase implementation.
 */
package it.jalbedex.app.freemium

import dagger.Binds
import dagger.Module

@Module
abstract class FreemiumModule {

    @Binds
    abstract fun bindFreemiumNavigationManagerUseCase(
        impl: FreemiumNavigationManagerUseCaseImpl,
    ): FreemiumNavigationManagerUseCase
}
