/*
 * Decides whether to open the freemium offer screen or the subscriptions screen, then navigates
 * there. It first loads the freemium offer. If that offer names a plan id, it looks the plan up
 * among the Android subscriptions and checks for an introductory price. Every route passes
 * ignoreThrottle and 1500L unchanged to the destination.
 */
package it.jalbedex.app.freemium

import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class FreemiumNavigationManagerUseCaseImpl @Inject constructor(
    private val navigationManager: NavigationManager,
    private val getAndroidSubscriptionsUseCase: GetAndroidSubscriptionsUseCase,
    private val getFreemiumUseCase: GetFreemiumUseCase,
) : FreemiumNavigationManagerUseCase {
    override suspend fun invoke(ignoreThrottle: Boolean) {
        coroutineScope {
            // Calling await right after async runs the load in sequence. If loadOffers throws, the
            // failure leaves coroutineScope and no navigation happens.
            val deferredOffer = async { getFreemiumUseCase.loadOffers().offer }
            val offer = deferredOffer.await()
            val planId = offer?.planId

            // With no offer at all, the code falls back to the subscriptions screen.
            if (offer == null) {
                navigationManager.navigate(
                    AppDirections.Subscriptions.destination(
                        ignoreThrottle,
                        1500L,
                    )
                )
            } else {
                // An offer with a null or empty plan id still opens the offer screen, and no plan
                // lookup is done.
                if (planId.isNullOrEmpty()) {
                    navigationManager.navigate(
                        AppDirections.FreemiumOffer.destination(
                            ignoreThrottle,
                            1500L,
                        )
                    )
                } else {
                    val plan = getAndroidSubscriptionsUseCase.freemiumPlan(planId)
                    val price = plan?.subscriptionOfferDetails?.pricingPhases?.introductoryPrice

                    // An introductory price means the plan has a freemium offer to show
                    if (price != null) {
                        navigationManager.navigate(
                            AppDirections.FreemiumOffer.destination(
                                ignoreThrottle,
                                1500L,
                            )
                        )
                    } else {
                        // Reached when the plan is not found or lacks offer details, pricing
                        // phases or an introductory price.
                        navigationManager.navigate(
                            AppDirections.Subscriptions.destination(
                                ignoreThrottle,
                                1500L,
                            )
                        )
                    }
                }

            }
        }
    }
}
