/*
 * Dagger module that binds ManageMediaForAutoUseCaseImpl wherever ManageMediaForAutoUseCase is
 * injected.
 */
package it.jalbedex.app.player.auto

import dagger.Binds
import dagger.Module

@Module
abstract class ManageMediaForAutoModule {

    @Binds
    abstract fun bindManageMediaForAutoUseCase(
        manageMediaForAutoUseCaseImpl: ManageMediaForAutoUseCaseImpl
    ): ManageMediaForAutoUseCase
}
