/*
 * Dagger module that makes `LogoutRepositoryImpl` the implementation injected wherever
 * `LogoutRepository` is requested.
 */
package it.jalbedex.app.data.repository.auth.logout

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.auth.logout.LogoutRepository

@Module
abstract class SignInRepositoryBindModule {

    @Binds
    abstract fun bindRepository(
            repository: LogoutRepositoryImpl
    ): LogoutRepository

}
