/*
 * Drives the subscription screen's start-up. It emits a reducer that marks the data as Loading,
 * runs the pop-up-viewed and pending-check use cases, and decides A/B test membership. It then
 * starts the plan fetch on the given scope and emits a reducer that awaits that fetch.
 */
package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoardingVariant
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SubscriptionViewModelInitialize(
    private val model: SubscriptionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.emit(SubscriptionViewModelInitializeLoading())

        model.subscriptionPopUpViewedUseCase()

        model.clearPendingSubscriptionLastCheckUseCase()
        val appLanguage = model.getAppLanguageUseCase()
        // The onboarding A/B test is only checked for the Italian app language
        val isUserInAbTest = when (appLanguage.code == AppLanguage.IT.code) {
            true -> model.getAbTestOnBoardingUseCase().variant == AbTestOnBoardingVariant.New
            else -> false
        }
        // The same isUserInAbTest value goes to both the fetch and the reducer, so the loaded
        // plans and the state flag always agree.
        val subscriptionsDeferred = scope.async(
            block = SubscriptionViewModelInitializeSubscriptionsItems(model, isUserInAbTest)
        )
        model.emit(
            SubscriptionViewModelInitializeSubscriptions(
                deferred = subscriptionsDeferred,
                isUserInAbTest = isUserInAbTest
            )
        )
    }
}
