/*
 * Dagger module that makes PasswordRepositoryImpl the injected PasswordRepository, so callers
 * depend only on the interface.
 */
package it.jalbedex.app.data.repository.auth.password

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.auth.password.PasswordRepository

@Module
abstract class PasswordBindModule {
    @Binds
    abstract fun bindRepository(repository: PasswordRepositoryImpl): PasswordRepository
}
