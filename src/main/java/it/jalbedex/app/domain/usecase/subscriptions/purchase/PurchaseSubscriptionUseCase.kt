/*
 * Runs a subscription purchase for a plan and reports each stage of it to analytics. The invoke
 * operator reads the user id, logs the checkout start, asks the repository to purchase, and picks
 * the returned purchase that carries the plan's product. A failure is logged as a cancellation or
 * a failure and then rethrown. A success logs a chain of completion events and returns the
 * purchase. Every private helper builds its event from the same plan fields with the same
 * fallbacks and differs only in event type, transaction id and provider list.
 */
package it.jalbedex.app.domain.usecase.subscriptions.purchase

import android.app.Activity
import it.jalbedex.app.domain.response.Either
import it.jalbedex.app.domain.response.flatMap
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider.ALL
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider.APPS_FLYER
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider.FACEBOOK
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider.FIREBASE
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider.INTERCOM
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.events.checkout.subscriptionType
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import javax.inject.Inject

/**
 * Works with three injected collaborators: the repository does the billing flow, the token use
 * case supplies the user id, and the analytics use case receives every event built here.
 */
class PurchaseSubscriptionUseCase @Inject constructor(
    private val repository: SubscriptionPurchaseRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {
    /**
     * Returns the matching purchase or throws the JalbeDexException that ended the flow, so
     * callers must catch it. The activity is passed straight to the repository for the billing
     * flow.
     */
    suspend operator fun invoke(
        activity: Activity,
        plan: Plan,
    ): SubscriptionPurchase {
        // This runs before anything is logged, so if getting the token throws, not even
        // CheckoutStarted is recorded.
        val userId = getUserTokenUseCase.executeUnsafe().id

        /*LOG CHECKOUT STARTED*/
        logCheckoutStarted(plan, userId)
        // flatMap only runs on a successful purchase list; an earlier Left passes through
        // unchanged to fold. The first purchase whose skus include plan.product wins. For an empty
        // list, or one with only other products, the result is Left(PurchaseItemUnavailable), and
        // the error branch logs it as CheckoutFailed.
        return repository.purchase(activity, plan, userId).flatMap { purchases ->
            purchases.find { purchase -> purchase.skus.contains(plan.product) }
                ?.let {
                    // Only this matched purchase reaches the success branch and is returned; any
                    // other purchases in the list are dropped.
                    Either.Right(it)
                } ?: Either.Left(JalbeDexException.PurchaseItemUnavailable())
        }
            .fold(
                { exception ->
                    /*LOG CHECKOUT ERROR*/
                    logCheckoutErrorResultEvent(e = exception, plan, userId)
                    // The error is rethrown only after its analytics event has been sent, so the
                    // caller still sees the original exception type.
                    throw exception
                }, {
                    // A trial is assumed only when trialDays is present and above zero: 7 days
                    // logs TrialStarted, while 0, or any null along the chain, logs SpentCredits
                    // instead. The four logs below then run in this fixed order, each waiting for
                    // the one before it.
                    if (plan.subscriptionOfferDetails?.pricingPhases?.trialDays?.let { days -> days > 0 } == true) {
                        /*LOG TRIAL STARTED*/
                        logTrialStarted(plan, subscriptionPurchase = it, userId)
                    } else {
                        /*LOG SPENT CREDITS*/
                        logSpentCredits(plan, subscriptionPurchase = it, userId)
                    }

                    /*LOG PURCHASE COMPLETED*/
                    logPurchaseCompleted(plan, subscriptionPurchase = it, userId)

                    /*LOG CHECKOUT COMPLETED*/
                    logCheckoutCompleted(plan, subscriptionPurchase = it, userId)

                    /*LOG SUBSCRIPTION ACTIVATED*/
                    logSubscriptionActivated(plan, subscriptionPurchase = it, userId)
                    // The purchase is returned only after all success events have been sent.
                    it
                }
            )
    }

    /*LOGS HELPER*/
    private suspend fun logCheckoutStarted(
        plan: Plan,
        userId: Int,
    ) {
        // Sent to the ALL provider. There is no purchase yet, so this event has no transaction id.
        // A missing price falls back to 0f, a missing currency to a blank string, and a null
        // subscription type to Monthly, the same fallbacks every helper uses.
        logAnalyticsEventUseCase.invoke(
            AnalyticsEvent.CheckoutStarted(
                productId = plan.id,
                price = plan.subscriptionOfferDetails?.pricingPhases?.priceValue ?: 0f,
                currency = plan.subscriptionOfferDetails?.pricingPhases?.currency ?: "",
                subscriptionType = plan.subscriptionType()
                    ?: AnalyticsEvent.SubscriptionType.Monthly,
                userId = userId
            ),
            provider = arrayOf(
                ALL
            )
        )
    }

    /**
     * Logged instead of SpentCredits when the plan has a positive trial length.
     */
    private suspend fun logTrialStarted(
        plan: Plan,
        subscriptionPurchase: SubscriptionPurchase,
        userId: Int
    ) {
        // A null orderId becomes a blank transaction id, so the event is still sent for purchases
        // without an order id.
        logAnalyticsEventUseCase.invoke(
            AnalyticsEvent.TrialStarted(
                productId = plan.id,
                price = plan.subscriptionOfferDetails?.pricingPhases?.priceValue
                    ?: 0f,
                currency = plan.subscriptionOfferDetails?.pricingPhases?.currency
                    ?: "",
                subscriptionType = plan.subscriptionType()
                    ?: AnalyticsEvent.SubscriptionType.Monthly,
                transactionId = subscriptionPurchase.orderId ?: "",
                userId = userId
            ),
            provider = arrayOf(
                FACEBOOK, FIREBASE, INTERCOM, APPS_FLYER
            )
        )
    }

    /**
     * Logged on the non-trial path, so each successful purchase logs exactly one of TrialStarted
     * or SpentCredits.
     */
    private suspend fun logSpentCredits(
        plan: Plan,
        subscriptionPurchase: SubscriptionPurchase,
        userId: Int
    ) {
        // Goes only to FACEBOOK and APPS_FLYER, a smaller set than the trial event uses.
        logAnalyticsEventUseCase.invoke(
            AnalyticsEvent.SpentCredits(
                productId = plan.id,
                price = plan.subscriptionOfferDetails?.pricingPhases?.priceValue
                    ?: 0f,
                currency = plan.subscriptionOfferDetails?.pricingPhases?.currency ?: "",
                subscriptionType = plan.subscriptionType()
                    ?: AnalyticsEvent.SubscriptionType.Monthly,
                transactionId = subscriptionPurchase.orderId ?: "",
                userId = userId
            ),
            provider = arrayOf(
                FACEBOOK, APPS_FLYER
            )
        )
    }

    /**
     * Logged after PurchaseCompleted and before SubscriptionActivated.
     */
    private suspend fun logCheckoutCompleted(
        plan: Plan,
        subscriptionPurchase: SubscriptionPurchase,
        userId: Int
    ) {
        // Sent to the ALL provider like CheckoutStarted, so every started checkout that succeeds
        // gets a matching completion event on the same provider.
        logAnalyticsEventUseCase.invoke(
            AnalyticsEvent.CheckoutCompleted(
                productId = plan.id,
                price = plan.subscriptionOfferDetails?.pricingPhases?.priceValue ?: 0f,
                currency = plan.subscriptionOfferDetails?.pricingPhases?.currency ?: "",
                subscriptionType = plan.subscriptionType()
                    ?: AnalyticsEvent.SubscriptionType.Monthly,
                transactionId = subscriptionPurchase.orderId ?: "",
                userId = userId
            ),
            provider = arrayOf(
                ALL
            )
        )
    }

    /**
     * Logged on every successful purchase, whether the trial path or the paid path was taken.
     */
    private suspend fun logPurchaseCompleted(
        plan: Plan,
        subscriptionPurchase: SubscriptionPurchase,
        userId: Int
    ) {
        // Uses the same four providers as TrialStarted.
        logAnalyticsEventUseCase.invoke(
            AnalyticsEvent.PurchaseCompleted(
                productId = plan.id,
                price = plan.subscriptionOfferDetails?.pricingPhases?.priceValue ?: 0f,
                currency = plan.subscriptionOfferDetails?.pricingPhases?.currency ?: "",
                subscriptionType = plan.subscriptionType()
                    ?: AnalyticsEvent.SubscriptionType.Monthly,
                transactionId = subscriptionPurchase.orderId ?: "",
                userId = userId

            ),
            provider = arrayOf(
                FACEBOOK, FIREBASE, INTERCOM, APPS_FLYER
            )
        )
    }

    /**
     * Last event of the success path, sent just before the purchase is returned.
     */
    private suspend fun logSubscriptionActivated(
        plan: Plan,
        subscriptionPurchase: SubscriptionPurchase,
        userId: Int
    ) {
        // Limited to FACEBOOK and APPS_FLYER, the same pair as SpentCredits.
        logAnalyticsEventUseCase.invoke(
            AnalyticsEvent.SubscriptionActivated(
                productId = plan.id,
                price = plan.subscriptionOfferDetails?.pricingPhases?.priceValue ?: 0f,
                currency = plan.subscriptionOfferDetails?.pricingPhases?.currency ?: "",
                subscriptionType = plan.subscriptionType()
                    ?: AnalyticsEvent.SubscriptionType.Monthly,
                transactionId = subscriptionPurchase.orderId ?: "",
                userId = userId
            ),
            provider = arrayOf(
                FACEBOOK, APPS_FLYER
            )
        )
    }

    /**
     * Only sends events and does not throw the exception itself; invoke rethrows it after this
     * returns.
     */
    private suspend fun logCheckoutErrorResultEvent(
        e: JalbeDexException,
        plan: Plan,
        userId: Int
    ) {
        // Cancellation logs CheckoutCancelled, and the listed billing errors log CheckoutFailed.
        // Any other JalbeDexException logs nothing here but is still rethrown by the caller.
        when (e) {
            is JalbeDexException.PurchaseUserCanceled -> {
                // A user cancel is kept apart from failures so it reaches the analytics providers
                // as CheckoutCancelled instead of CheckoutFailed.
                logAnalyticsEventUseCase.invoke(
                    AnalyticsEvent.CheckoutCancelled(
                        productId = plan.id,
                        price = plan.subscriptionOfferDetails?.pricingPhases?.priceValue ?: 0f,
                        currency = plan.subscriptionOfferDetails?.pricingPhases?.currency ?: "",
                        subscriptionType = plan.subscriptionType()
                            ?: AnalyticsEvent.SubscriptionType.Monthly,
                        userId = userId
                    ),
                    provider = arrayOf(
                        FACEBOOK, FIREBASE, INTERCOM, APPS_FLYER
                    )
                )
            }

            is JalbeDexException.PurchaseFeatureNotSupported,
            is JalbeDexException.PurchaseServiceDisconnected,
            is JalbeDexException.PurchaseServiceUnavailable,
            is JalbeDexException.PurchaseBillingUnavailable,
            is JalbeDexException.PurchaseItemUnavailable,
            is JalbeDexException.PurchaseDeveloperError,
            is JalbeDexException.PurchaseFatal,
            is JalbeDexException.PurchaseAlreadyOwned,
            is JalbeDexException.PurchaseNotOwned -> {
                // This list includes PurchaseItemUnavailable, which invoke itself creates when no
                // returned purchase matches the plan's product, so that case is also logged as a
                // failure.
                logAnalyticsEventUseCase.invoke(
                    AnalyticsEvent.CheckoutFailed(
                        productId = plan.id,
                        price = plan.subscriptionOfferDetails?.pricingPhases?.priceValue ?: 0f,
                        currency = plan.subscriptionOfferDetails?.pricingPhases?.currency ?: "",
                        subscriptionType = plan.subscriptionType()
                            ?: AnalyticsEvent.SubscriptionType.Monthly,
                        userId = userId
                    ),
                    provider = arrayOf(
                        FIREBASE, FACEBOOK, APPS_FLYER
                    )
                )
            }

            else -> {}//nothing to handle
        }
    }
}
