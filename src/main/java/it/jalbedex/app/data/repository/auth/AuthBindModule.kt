/*
 * Binds AuthRepositoryImpl to AuthRepository, so Dagger injects it wherever the interface is
 * requested.
 */
package it.jalbedex.app.data.repository.auth

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.auth.AuthRepository

@Module
internal abstract class AuthBindModule {

    @Binds
    abstract fun bindRepository(repository: AuthRepositoryImpl): AuthRepository
}
