/*
 * Dagger binding that makes the subscription pop-up repository interface resolve to its
 * Room-backed implementation.
 */
package it.jalbedex.app.data.repository.popup.subscription

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.popup.subscription.SubscriptionPopUpRepository

@Module
internal abstract class SubscriptionPopUpModule {

    @Binds
    abstract fun bindRepository(repository: SubscriptionPopUpRepositoryImpl): SubscriptionPopUpRepository

}
