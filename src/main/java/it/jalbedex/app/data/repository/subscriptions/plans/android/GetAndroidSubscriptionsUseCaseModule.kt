/*
 * Tells Hilt that any request for GetAndroidSubscriptionsUseCase in the singleton component is
 * served by GetAndroidSubscriptionsUseCaseImpl.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.android

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCaseImpl

@InstallIn(SingletonComponent::class)
@Module
abstract class GetAndroidSubscriptionsUseCaseModule {
    /**
     * Needs no body: Hilt gets the implementation from its graph and hands it out as the
     * interface.
     */
    @Binds
    abstract fun bindGetAndroidSubscriptionsUseCase(getAndroidSubscriptionsUseCaseImpl: GetAndroidSubscriptionsUseCaseImpl): GetAndroidSubscriptionsUseCase
}
