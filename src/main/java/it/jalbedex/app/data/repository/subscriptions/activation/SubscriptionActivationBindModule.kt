/*
 * Makes Hilt hand out SubscriptionActivationRepositoryImpl, app-wide, wherever the domain layer
 * asks for SubscriptionActivationRepository, so callers depend only on the interface.
 */
package it.jalbedex.app.data.repository.subscriptions.activation

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import it.jalbedex.app.domain.usecase.subscriptions.activation.SubscriptionActivationRepository

@Module
@InstallIn(SingletonComponent::class)
internal abstract class SubscriptionActivationBindModule {

    @Binds
    abstract fun bindRepository(
        repository: SubscriptionActivationRepositoryImpl,
    ): SubscriptionActivationRepository
}
