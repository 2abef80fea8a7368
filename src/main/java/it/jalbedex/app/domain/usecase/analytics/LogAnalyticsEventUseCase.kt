/*
 * Logs an event to one or more providers. The single-provider overload wraps its argument in a
 * one-element array and delegates, so implementations supply only the array form.
 */
package it.jalbedex.app.domain.usecase.analytics

import javax.inject.Singleton

@Singleton
interface LogAnalyticsEventUseCase {
    suspend operator fun invoke(
        event: AnalyticsEvent,
        provider: Array<EAnalyticsProvider>,
        numLiked: Int? = null
    )

    /**
     * Most callers log to a single provider.
     */
    suspend operator fun invoke(
        event: AnalyticsEvent,
        provider: EAnalyticsProvider,
        numLiked: Int? = null
    ) = invoke(event, arrayOf(provider), numLiked)
}
