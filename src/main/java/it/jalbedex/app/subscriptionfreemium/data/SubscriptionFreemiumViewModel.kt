/*
 * Backs a freemium subscription checkout screen: callers send SubscriptionFreemiumAction values to
 * dispatch, which starts each one as a coroutine on viewModelScope. Every state change goes
 * through emit, which applies an update function to the current state while holding the injected
 * mutex. One-off outcomes, such as finished activation or a customer service request, go out on
 * eventFlow rather than in state. A purchase runs first and then dispatches activation, which
 * reads state.purchase and does nothing when it is null.
 */
package it.jalbedex.app.subscriptionfreemium.data

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.sendToSentryException
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.subscriptions.activation.ActivateSubscriptionUseCase
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase
import it.jalbedex.app.domain.usecase.subscriptions.purchase.PurchaseSubscriptionUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SubscriptionFreemiumViewModel @Inject constructor(
    internal val getAndroidSubscriptionsUseCase: GetAndroidSubscriptionsUseCase,
    internal val getUserUseCase: GetUserUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
    private val activateSubscriptionUseCase: ActivateSubscriptionUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val mutex: Mutex,
    private val logErrorUseCase: LogErrorUseCase,
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(SubscriptionFreemiumState())
    val stateFlow: StateFlow<SubscriptionFreemiumState> = mutableStateFlow

    /**
     * With replay = 1, a collector that subscribes later still receives the most recent event, for
     * example after the screen resubscribes.
     */
    private val eventMutableFlow = MutableSharedFlow<SubscriptionFreemiumEvent>(replay = 1)
    val eventFlow = eventMutableFlow.asSharedFlow()

    private val state
        get() = mutableStateFlow.value

    internal suspend fun emit(
        update: suspend SubscriptionFreemiumState.() -> SubscriptionFreemiumState,
    ) {
        // The lock covers both reading state and emitting, so two updates started together cannot
        // overwrite each other's result. The update itself runs inside the lock, and Mutex is not
        // reentrant, so an update must not call emit again.
        mutex.withLock { mutableStateFlow.emit(update(state)) }
    }

    /**
     * Both actions are launched without waiting, so initialization and screen logging may run
     * concurrently; the order fixes only when each starts.
     */
    init {
        dispatch(SubscriptionFreemiumAction.Initialize)
        dispatch(SubscriptionFreemiumAction.FreemiumCheckoutViewed)
    }

    private fun initialize() = action(
        block = {
            coroutineScope {
                // coroutineScope waits for any children InitializeAction starts, so their failures
                // reach errorBlock instead of escaping on their own.
                InitializeAction(this@SubscriptionFreemiumViewModel)(this)
            }
        },
        errorBlock = {
            emit { initializeErrorUpdate(it) }
        },
    )

    /**
     * With a null card, only purchaseStartUpdate is applied: nothing is bought and activation is
     * not dispatched.
     */
    private fun purchase(
        activity: Activity,
        card: SubscriptionFreemiumCard?,
    ) = action(
        block = {
            emit { purchaseStartUpdate() }
            card?.let {
                with(purchaseSubscriptionUseCase(activity, card.plan)) {
                    emit { purchaseSuccessUpdate(this@with) }
                }

                // Activation is launched as its own action, so its failures go to activation's
                // errorBlock. Purchase failures take the errorBlock below, which never reports to
                // Sentry.
                dispatch(SubscriptionFreemiumAction.ActivateSubscriptionFreemium)
            }
        },
        errorBlock = {
            when (it) {
                is JalbeDexException.PurchaseUserCanceled -> emit { purchaseCanceledUpdate() }
                else -> emit { activationErrorUpdate(it) }
            }
        },
    )

    /**
     * A user cancellation gets its own update, while any other purchase failure reuses
     * activationErrorUpdate.
     */
    private fun activation() = action(
        block = {
            val purchase = state.purchase
            if (purchase != null) {
                emit { activationStartUpdate() }
                // The use case result is not used. The with block only orders the steps: state is
                // marked complete before SubscriptionFreemiumActivated is emitted.
                with(activateSubscriptionUseCase(purchase)) {
                    emit { activationCompleteUpdate() }
                    eventMutableFlow.emit(SubscriptionFreemiumEvent.SubscriptionFreemiumActivated)
                }
            }
        },
        errorBlock = {
            it.sendToSentryException(
                logErrorUseCase = logErrorUseCase,
                api = PROVIDERS_PLAY_SUBSCRIPTIONS,
                scope = SubscriptionFreemiumViewModel::class.java.simpleName,
            )
            emit { activationErrorUpdate(it) }
        },
    )

    private suspend fun clearCancelledPurchase() {
        emit { clearCancelledPurchaseUpdate() }
    }

    /**
     * An event is emitted only when state holds a purchase and the user token has an id; otherwise
     * the call does nothing.
     */
    private suspend fun openCustomerService() {
        state.purchase?.let { purchase ->
            getUserTokenUseCase.execute()?.id?.let { userId ->
                eventMutableFlow.emit(
                    SubscriptionFreemiumEvent.CustomerService(
                        purchase,
                        userId,
                    ),
                )
            }
        }
    }

    private suspend fun logCheckoutFreemiumViewed() {
        logScreenUseCase(Screen.SubscriptionsFreemium)
        logAnalyticsEventUseCase(
            AnalyticsEvent.CheckoutViewed,
            EAnalyticsProvider.ALL,
        )
    }

    // Closing the freemium checkout is not tracked.
    private suspend fun logCheckoutFreemiumClosed() {
    }

    /**
     * Returns at once. Actions built with action(...) run through launchAction with their own
     * errorBlock, while plain suspend functions and the back navigation go through launchSafe.
     */
    fun dispatch(action: SubscriptionFreemiumAction) {
        when (action) {
            SubscriptionFreemiumAction.Initialize -> viewModelScope.launchAction(
                action = initialize(),
            )
            SubscriptionFreemiumAction.ActivateSubscriptionFreemium -> viewModelScope.launchAction(
                action = activation(),
            )
            SubscriptionFreemiumAction.CustomerService -> viewModelScope.launchSafe(
                action = this::openCustomerService,
            )
            is SubscriptionFreemiumAction.Purchase -> viewModelScope.launchAction(
                action = purchase(
                    activity = action.activity,
                    card = action.card,
                ),
            )
            SubscriptionFreemiumAction.ClearCancelledPurchase -> viewModelScope.launchSafe(
                action = this::clearCancelledPurchase,
            )
            SubscriptionFreemiumAction.CheckoutFreemiumClosed -> viewModelScope.launchSafe(
                action = this::logCheckoutFreemiumClosed,
            )
            SubscriptionFreemiumAction.FreemiumCheckoutViewed -> viewModelScope.launchSafe(
                action = this::logCheckoutFreemiumViewed,
            )
            // Close only navigates back; it does not dispatch CheckoutFreemiumClosed.
            SubscriptionFreemiumAction.Close -> viewModelScope.launchSafe {
                navigationManager.back()
            }
        }
    }

    companion object {
        /**
         * Passed as the api label when activation errors are reported to Sentry.
         */
        private const val PROVIDERS_PLAY_SUBSCRIPTIONS = "v1/providers/play/subscriptions"
    }
}
