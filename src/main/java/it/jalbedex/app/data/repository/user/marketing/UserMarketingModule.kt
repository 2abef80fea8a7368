/*
 * Dagger module that supplies UserMarketingRepositoryImpl wherever UserMarketingRepository is
 * requested.
 */
package it.jalbedex.app.data.repository.user.marketing

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.user.marketing.UserMarketingRepository

@Module
abstract class UserMarketingModule {
    @Binds
    abstract fun bindRepository(repository: UserMarketingRepositoryImpl): UserMarketingRepository
}
