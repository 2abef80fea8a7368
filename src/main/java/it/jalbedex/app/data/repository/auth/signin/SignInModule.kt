/*
 * Dagger module binding SignInRepositoryImpl as the SignInRepository implementation that injection
 * sites receive.
 */
package it.jalbedex.app.data.repository.auth.signin

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.auth.signin.SignInRepository

@Module
abstract class SignInModule {
    @Binds
    abstract fun bindRepository(repository: SignInRepositoryImpl): SignInRepository
}
