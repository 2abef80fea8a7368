/*
 * Dagger module that supplies AbTestOnBoardingRepositoryImpl wherever an
 * AbTestOnboardingRepository is injected.
 */
package it.jalbedex.app.data.repository.abtest.onboarding

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.abtest.onboarding.AbTestOnboardingRepository

@Module
abstract class AbTestOnboardingBindModule {

    @Binds
    abstract fun bindRepository(repository: AbTestOnBoardingRepositoryImpl): AbTestOnboardingRepository
}
