/*
 * Hilt singleton-component module that satisfies AiPremiumRepository requests with
 * AiPremiumRepositoryImpl.
 */
package it.jalbedex.app.data.repository.cms

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.data.repository.cms.aipremium.AiPremiumRepositoryImpl
import it.jalbedex.app.domain.usecase.cms.aipremium.AiPremiumRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class AiPremiumBindModule {
    /**
     * No scope annotation here, so instance reuse follows the implementation's own binding.
     */
    @Binds
    abstract fun bindRepository(repository: AiPremiumRepositoryImpl): AiPremiumRepository
}
