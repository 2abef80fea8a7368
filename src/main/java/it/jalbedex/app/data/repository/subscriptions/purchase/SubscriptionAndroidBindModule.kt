/*
 * Binds SubscriptionPurchaseRepositoryImpl to SubscriptionPurchaseRepository, so any injection
 * site that asks for the interface receives this implementation.
 */
package it.jalbedex.app.data.repository.subscriptions.purchase

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.subscriptions.purchase.SubscriptionPurchaseRepository

@Module
internal abstract class SubscriptionAndroidBindModule {
    @Binds
    abstract fun bindRepository(
        repository: SubscriptionPurchaseRepositoryImpl,
    ): SubscriptionPurchaseRepository
}
