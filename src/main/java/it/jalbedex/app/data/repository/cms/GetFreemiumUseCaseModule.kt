/*
 * Binds GetFreemiumUseCase to GetFreemiumUseCaseImpl inside ViewModelComponent, so only ViewModels
 * and their dependencies can inject it.
 */
package it.jalbedex.app.data.repository.cms

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCaseImpl

@Module
@InstallIn(ViewModelComponent::class)
abstract class GetFreemiumUseCaseModule {

    /**
     * No scope annotation here, so reuse depends on the implementation's own binding.
     */
    @Binds
    abstract fun bindGetFreemiumUseCase(
        getGetFreemiumUseCaseImpl: GetFreemiumUseCaseImpl,
    ): GetFreemiumUseCase
}
