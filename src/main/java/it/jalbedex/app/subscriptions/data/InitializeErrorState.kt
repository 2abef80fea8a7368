package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError

/**
 * Replaces only data with the mapped error and keeps every other state field.
 */
suspend fun Throwable.initializeErrorState(
    state: SubscriptionState,
    errorMapper: ErrorMapper
): SubscriptionState {
    val subscriptionDataError = state.data.toError(errorMapper, this)
    return state.copy(data = subscriptionDataError)
}
