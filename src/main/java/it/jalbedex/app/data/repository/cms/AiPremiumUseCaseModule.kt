/*
 * Hilt module binding the GetAiPremiumUseCase interface to GetAiPremiumUseCaseImpl in the
 * application-wide singleton component.
 */
package it.jalbedex.app.data.repository.cms

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.cms.aipremium.GetAiPremiumUseCase
import it.jalbedex.app.domain.usecase.cms.aipremium.GetAiPremiumUseCaseImpl

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class AiPremiumUseCaseModule {
    @Binds
    @Singleton
    abstract fun bindGetAiPremiumUseCase(
        getAiPremiumUseCaseImpl: GetAiPremiumUseCaseImpl,
    ): GetAiPremiumUseCase
}
