/*
 * Dagger module that makes injection of LogAnalyticsEventUseCase supply
 * LogAnalyticsEventUseCaseImpl, which Dagger must itself be able to construct.
 */
package it.jalbedex.app.data.repository.analytics

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCaseImpl

@Module
abstract class LogAnalyticsEventUseCaseModule {
    @Binds
    abstract fun bindLogAnalyticsEventUseCase(
        logAnalyticsEventUseCaseImpl: LogAnalyticsEventUseCaseImpl,
    ): LogAnalyticsEventUseCase
}
