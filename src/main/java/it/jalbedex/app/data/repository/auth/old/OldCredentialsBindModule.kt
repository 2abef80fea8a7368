/*
 * Dagger module that hands out the injected OldCredentialsRepositoryImpl wherever
 * OldCredentialsRepository is requested.
 */
package it.jalbedex.app.data.repository.auth.old

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.auth.old.OldCredentialsRepository

@Module
internal abstract class OldCredentialsBindModule {

    @Binds
    abstract fun bindRepository(
        repository: OldCredentialsRepositoryImpl
    ): OldCredentialsRepository

}
