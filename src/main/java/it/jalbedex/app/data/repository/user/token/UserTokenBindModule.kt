/*
 * Dagger module that supplies UserTokenRepositoryImpl wherever a UserTokenRepository is injected.
 */
package it.jalbedex.app.data.repository.user.token

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.user.token.UserTokenRepository

@Module
internal abstract class UserTokenBindModule {

    @Binds
    abstract fun bindRepository(impl: UserTokenRepositoryImpl): UserTokenRepository

}
