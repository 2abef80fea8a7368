/*
 * Binds ActiveSubscriptionPurchaseRepositoryImpl as the app-wide implementation of
 * ActiveSubscriptionPurchaseRepository, so domain use cases get it through Hilt without touching
 * Play Store billing types.
 */
package it.jalbedex.app.data.repository.subscriptions.active.purchase

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import it.jalbedex.app.domain.usecase.subscriptions.active.purchase.ActiveSubscriptionPurchaseRepository

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ActiveSubscriptionPurchaseModule {

    @Binds
    abstract fun bindRepository(
        repository: ActiveSubscriptionPurchaseRepositoryImpl
    ): ActiveSubscriptionPurchaseRepository
}
