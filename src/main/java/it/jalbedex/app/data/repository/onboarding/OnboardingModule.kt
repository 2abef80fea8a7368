/*
 * Dagger module binding OnboardingRepositoryImpl as the implementation injected wherever
 * OnboardingRepository is requested.
 */
package it.jalbedex.app.data.repository.onboarding

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.onboarding.OnboardingRepository

@Module
abstract class OnboardingModule {
    @Binds
    abstract fun bindRepository(repository: OnboardingRepositoryImpl): OnboardingRepository
}
