/*
 * Makes Dagger inject SubscriptionAllRepositoryImpl wherever SubscriptionAllRepository is
 * requested, keeping callers tied only to the interface.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.all

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.subscriptions.plans.all.SubscriptionAllRepository

@Module
internal abstract class SubscriptionAllBindModule {

    @Binds
    abstract fun bindRepository(
        repository: SubscriptionAllRepositoryImpl,
    ): SubscriptionAllRepository
}
