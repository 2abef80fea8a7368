/*
 * Dagger module that maps the user-info repository interfaces to their singleton implementations.
 * Domain use cases depend only on the interfaces, while Dagger supplies UserRepositoryImpl,
 * DeleteUserRepositoryImpl and ClearUserRepositoryImpl.
 */
package it.jalbedex.app.data.repository.user.info

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.user.info.ClearUserRepository
import it.jalbedex.app.domain.usecase.user.info.DeleteUserRepository
import it.jalbedex.app.domain.usecase.user.info.UserRepository

@Module
abstract class UserBindModule {
    @Binds
    abstract fun bindRepository(repository: UserRepositoryImpl): UserRepository

    @Binds
    abstract fun bindDeleteRepository(repository: DeleteUserRepositoryImpl): DeleteUserRepository

    @Binds
    abstract fun bindClearRepository(repository: ClearUserRepositoryImpl): ClearUserRepository
}
