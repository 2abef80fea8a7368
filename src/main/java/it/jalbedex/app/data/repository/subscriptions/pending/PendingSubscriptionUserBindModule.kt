/*
 * Tells Dagger to supply PendingSubscriptionRepositoryImpl wherever PendingSubscriptionRepository
 * is injected, so callers depend only on the interface.
 */
package it.jalbedex.app.data.repository.subscriptions.pending

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.subscriptions.pending.pending.PendingSubscriptionRepository

@Module
internal abstract class PendingSubscriptionUserBindModule {

    @Binds
    abstract fun bindRepository(
        repository: PendingSubscriptionRepositoryImpl,
    ): PendingSubscriptionRepository
}
