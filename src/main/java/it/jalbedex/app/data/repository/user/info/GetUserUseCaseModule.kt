/*
 * Dagger module that binds GetUserUseCaseImpl as the implementation injected wherever a
 * GetUserUseCase is requested.
 */
package it.jalbedex.app.data.repository.user.info

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCaseImpl

@Module
abstract class GetUserUseCaseModule {
    @Binds abstract fun bindGetUserUseCaseModule(getUserUseCaseImpl: GetUserUseCaseImpl): GetUserUseCase
}
