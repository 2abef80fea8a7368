/*
 * Fills the freemium offer state through the view model, starting with a loading emission. When
 * the app language code matches Italian's and the onboarding test variant is New, it emits a ready
 * state and then subscription items. Otherwise it looks up the offer's plan, starts loading the
 * user in parallel, and emits plan, user and offer together.
 */
package it.jalbedex.app.freemium.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoardingVariant
import it.jalbedex.app.domain.usecase.user.language.AppLanguage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadFreemiumOffers(viewModel: FreemiumOfferViewModel) {
    viewModel.emit {
        withLoadingFreemium()
    }

    val language = viewModel.getAppLanguageUseCase()

    val isOnboarding = language.code == AppLanguage.IT.code &&
            viewModel.getAbTestOnBoardingUseCase().variant == AbTestOnBoardingVariant.New

    if (isOnboarding) {
        viewModel.emit {
            asReady()
        }

        // Passed on still deferred; this function never awaits it.
        val subscriptionsItems = async {
            loadSubscriptionItems(viewModel.getAndroidSubscriptionsUseCase)
        }

        viewModel.emit {
            withSubscriptions(subscriptionsItems)
        }
    } else {
        val plans = viewModel.getFreemiumUseCase.loadOffers()
        val productId = plans.offer?.planId

        // A null or empty plan id produces no card and skips the plan lookup.
        val plan = if (productId == null || productId.isEmpty()) {
            null
        } else {
            SubscriptionFreemiumCard(
                viewModel.getAndroidSubscriptionsUseCase.freemiumPlan(productId).nullToError()
            )
        }

        val user = async {
            loadUser(viewModel)
        }

        val offer = viewModel.getFreemiumUseCase.loadOffers()

        viewModel.emit {
            withFreemiumData(plan,user,offer)
        }
    }
}
