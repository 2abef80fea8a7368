/*
 * Runs the subscription checkout screen: the UI calls dispatch with a SubscriptionAction, and
 * dispatch starts each one in viewModelScope, either as a plain suspend call or as an Action with
 * its own onError. Every state change goes through emit, which holds the mutex while applying an
 * update to the current SubscriptionState. The screen reads stateFlow for state and eventFlow for
 * one-off events. A successful purchase stores itself in state and then dispatches
 * ActivateSubscription, which reads that stored purchase back, so activation depends on that
 * order.
 */
package it.jalbedex.app.subscriptions.data

import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.sendToSentryException
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.popup.subscription.SubscriptionPopUpViewedUseCase
import it.jalbedex.app.domain.usecase.subscriptions.activation.ActivateSubscriptionUseCase
import it.jalbedex.app.domain.usecase.subscriptions.pending.pending.ClearPendingSubscriptionLastCheckUseCase
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase
import it.jalbedex.app.domain.usecase.subscriptions.purchase.PurchaseSubscriptionUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Preference key read in checkoutClosedFlow; when it is true for an old freemium user, closing
 * checkout goes back instead of showing the gift screen.
 */
const val IS_FREEMIUM_GIFT_VIEWED = "IS_FREEMIUM_GIFT_VIEWED"

class SubscriptionViewModel @Inject constructor(
	internal val subscriptionPopUpViewedUseCase: SubscriptionPopUpViewedUseCase,
	internal val clearPendingSubscriptionLastCheckUseCase: ClearPendingSubscriptionLastCheckUseCase,
	internal val getAndroidSubscriptionsUseCase: GetAndroidSubscriptionsUseCase,
	private val getUserTokenUseCase: GetUserTokenUseCase,
	private val purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
	internal val getAbTestOnBoardingUseCase: GetAbTestOnBoardingUseCase,
	internal val getAppLanguageUseCase: GetAppLanguageUseCase,
	private val getUserUseCase: GetUserUseCase,
	private val activateSubscriptionUseCase: ActivateSubscriptionUseCase,
	internal val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
	internal val prefs: SharedPreferences,
	private val logScreenUseCase: LogScreenUseCase,
	internal val errorMapper: ErrorMapper,
	internal val navigationManager: NavigationManager,
	private val mutex: Mutex,
	private val logErrorUseCase: LogErrorUseCase
) : ViewModel() {

	private val mutableStateFlow =
		MutableStateFlow<SubscriptionState>(SubscriptionState())
	val stateFlow: StateFlow<SubscriptionState>
		get() = mutableStateFlow

	/**
	 * Current value, read without the mutex; emit reads it again while holding the lock.
	 */
	private val state: SubscriptionState
		get() = mutableStateFlow.value

	/**
	 * With a replay of 1, a collector that subscribes after an event was emitted still gets the
	 * most recent one.
	 */
	private val eventMutableFlow = MutableSharedFlow<SubscriptionEvent>(1)
	val eventFlow: SharedFlow<SubscriptionEvent> = eventMutableFlow.asSharedFlow()

	/**
	 * Both actions are dispatched as soon as the view model is built, before the screen sends
	 * anything.
	 */
	init {
		dispatch(SubscriptionAction.Initialize)

		dispatch(SubscriptionAction.CheckoutViewed)
	}

	// Serializes state updates so each update sees the latest state
	internal suspend fun emit(update: suspend (SubscriptionState) -> SubscriptionState) {
		// The update receives the state as of when the lock was taken, so two concurrent updates
		// cannot both start from the same old value and overwrite each other.
		mutex.withLock {
			mutableStateFlow.emit(update(state))
		}
	}

	/**
	 * Any throwable from the initialize block replaces only data with a mapped error.
	 */
	private fun initialize(): Action {
		return action(
			block = {
				coroutineScope {
					SubscriptionViewModelInitialize(this@SubscriptionViewModel)(this)
				}
			},
			onError = { error ->
				emit {
					error.initializeErrorState(
						it,
						errorMapper
					)
				}
			}
		)
	}

	/**
	 * Sets isPurchasing, buys the card's plan, then stores the purchase and clears isPurchasing in
	 * a single update before triggering activation.
	 */
	private fun purchase(activity: Activity, card: SubscriptionCardItem): Action {
		return action(
			block = {
				emit { it.purchaseStarted() }
				val purchase = purchaseSubscriptionUseCase(activity, card.plan)
				emit { it.purchaseSucceeded(purchase).purchaseFinished() }

				dispatch(SubscriptionAction.ActivateSubscription)
			},
			onError = { error ->
				if (error is JalbeDexException.PurchaseUserCanceled) {
					// A user cancel clears isPurchasing and sets isPurchaseCancelled; other errors
					// get no state update here.
					emit { it.purchaseFinished().copy(isPurchaseCancelled = true) }
				}
			}
		)
	}

	/**
	 * Does nothing without a stored purchase. Otherwise it emits
	 * SubscriptionViewModelActivation1Loading, activates, emits
	 * SubscriptionViewModelActivation1Unit and then sends SubscriptionActivated. On failure it
	 * reports the endpoint path and class name through sendToSentryException before emitting the
	 * error update.
	 */
	private fun activation(): Action {
		return action(
			block = {
				val purchase = state.purchase ?: return@action
				emit(SubscriptionViewModelActivation1Loading())
				activateSubscriptionUseCase(purchase)
				emit(SubscriptionViewModelActivation1Unit())
				eventMutableFlow.emit(SubscriptionEvent.SubscriptionActivated)
			},
			onError = { error ->
				error.sendToSentryException(
					logErrorUseCase,
					"v1/providers/play/subscriptions",
					"SubscriptionViewModel"
				)
				emit(SubscriptionViewModelActivation2Error(error, this@SubscriptionViewModel))
			}
		)
	}

	/**
	 * Selects only the cards whose plan.product equals sku: with products "a" and "b" and sku "b",
	 * isSelected becomes false, true; an unknown sku leaves every card unselected.
	 */
	private suspend fun selectPlan(sku: String) {
		val data = state.data.map { dataState ->
			val subscriptions = dataState.subscriptions.map { subscriptionCardItem ->
				subscriptionCardItem.copy(isSelected = sku == subscriptionCardItem.plan.product)
			}
			dataState.copy(subscriptions = subscriptions)
		}
		// The mapped data is computed from the state read above and then written whole.
		emit { it.selectPlanState(data) }
	}

	private suspend fun clearCancelledPurchase() {
		emit(SubscriptionViewModelClearCancelledPurchase())
	}

	private suspend fun openCustomerService() {
		// Both a stored purchase and a user token id are needed; if either is missing, no event is
		// sent.
		val purchase = state.purchase ?: return
		val userToken = getUserTokenUseCase.execute()?.id ?: return
		eventMutableFlow.emit(SubscriptionEvent.CustomerService(purchase, userToken))
	}

	/**
	 * Uses the LocalFirst policy; nullToError makes the result a non-null User.
	 */
	internal suspend fun getUser(): User {
		return getUserUseCase(Policy.LocalFirst).nullToError()
	}

	private suspend fun logCheckoutViewed() {
		logScreenUseCase(Screen.Subscriptions)

		logAnalyticsEventUseCase(
			AnalyticsEvent.CheckoutViewed,
			EAnalyticsProvider.ALL
		)
	}

	/**
	 * If checkoutClosedFlow throws, for example because getUser fails, the screen still navigates
	 * back.
	 */
	private fun logCheckoutClosed(): Action {
		return action(
			block = {
				coroutineScope {
					checkoutClosedFlow()
				}
			},
			onError = {
				backToHome()
			}
		)
	}

	internal suspend fun backToHome() {
		navigationManager.back()
	}

	/**
	 * Actions built with action carry their own onError; the rest run their suspend function
	 * through launchSafe.
	 */
	fun dispatch(action: SubscriptionAction) {
		when (action) {
			SubscriptionAction.Close -> { viewModelScope.launchSafe { backToHome() } }
			SubscriptionAction.Initialize -> { viewModelScope.launchAction(initialize()) }
			SubscriptionAction.ClearCancelledPurchase -> { viewModelScope.launchSafe { clearCancelledPurchase() } }
			SubscriptionAction.CustomerService -> { viewModelScope.launchSafe { openCustomerService() } }
			SubscriptionAction.ActivateSubscription -> { viewModelScope.launchAction(activation()) }
			SubscriptionAction.CheckoutViewed -> { viewModelScope.launchSafe { logCheckoutViewed() } }
			SubscriptionAction.CheckoutClosed -> { viewModelScope.launchAction(logCheckoutClosed()) }
			is SubscriptionAction.SelectPlan -> { viewModelScope.launchSafe { selectPlan(action.sku) } }
			is SubscriptionAction.Purchase -> { viewModelScope.launchAction(purchase(action.activity, action.card)) }
		}
	}
}
