/*
 * Binds SubscriptionUserRepositoryImpl to SubscriptionUserRepository, so any injection site that
 * asks for the interface receives this implementation.
 */
package it.jalbedex.app.data.repository.subscriptions.user

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.subscriptions.user.SubscriptionUserRepository

@Module
internal abstract class SubscriptionUserBindModule {
    @Binds
    abstract fun bindRepository(
        repository: SubscriptionUserRepositoryImpl,
    ): SubscriptionUserRepository
}
