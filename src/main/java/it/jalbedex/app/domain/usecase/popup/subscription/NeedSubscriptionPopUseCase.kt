/*
 * Injected use case whose invoke operator returns false on every call.
 */
package it.jalbedex.app.domain.usecase.popup.subscription

import javax.inject.Inject

class NeedSubscriptionPopUseCase @Inject constructor(
    private val repository: SubscriptionPopUpRepository
) {
    suspend operator fun invoke() = false
}
