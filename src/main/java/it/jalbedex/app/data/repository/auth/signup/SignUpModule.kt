/*
 * Dagger module that supplies SignUpRepositoryImpl wherever a SignUpRepository is injected.
 */
package it.jalbedex.app.data.repository.auth.signup

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.auth.signup.SignUpRepository

@Module
abstract class SignUpModule {

    @Binds
    abstract fun bindRepository(
        repository: SignUpRepositoryImpl,
    ): SignUpRepository
}
