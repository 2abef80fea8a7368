/*
 * Maps SubscriptionAndroidRepository to SubscriptionAndroidRepositoryImpl in the singleton
 * component, so consumers depend only on the interface.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.android

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.subscriptions.plans.android.SubscriptionAndroidRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class SubscriptionAndroidBindModule {

    /**
     * The binding adds no scope of its own.
     */
    @Binds
    abstract fun bindRepository(repository: SubscriptionAndroidRepositoryImpl): SubscriptionAndroidRepository
}
