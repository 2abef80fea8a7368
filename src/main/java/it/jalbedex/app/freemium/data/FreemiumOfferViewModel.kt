/*
 * Drives a freemium subscription offer screen: UI calls go through dispatch, which starts one
 * coroutine per action, and each handler changes screen state only through emit, which publishes
 * to stateFlow. One-shot results such as activation or a customer-service request go out on
 * eventFlow. A purchase runs in two steps: purchase stores the Play purchase in state and then
 * dispatches ActivateSubscriptionFreemium, whose handler reads that stored purchase to activate
 * it. Loading starts from init, and a failed load navigates back.
 */
package it.jalbedex.app.freemium.data

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.sendToSentryException
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.sha256
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumUrlAction
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumUrlManager
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.subscriptions.activation.ActivateSubscriptionUseCase
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase
import it.jalbedex.app.domain.usecase.subscriptions.purchase.PurchaseSubscriptionUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FreemiumOfferViewModel @Inject constructor(
    internal val getAndroidSubscriptionsUseCase: GetAndroidSubscriptionsUseCase,
    internal val getUserUseCase: GetUserUseCase,
    private val navigationManager: NavigationManager,
    private val mutex: Mutex,
    internal val getFreemiumUseCase: GetFreemiumUseCase,
    private val purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
    private val activateSubscriptionUseCase: ActivateSubscriptionUseCase,
    internal val getAbTestOnBoardingUseCase: GetAbTestOnBoardingUseCase,
    internal val getAppLanguageUseCase: GetAppLanguageUseCase,
    private val errorMapper: ErrorMapper,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val freemiumUrlManager: FreemiumUrlManager,
    private val logScreenUseCase: LogScreenUseCase,
    private val logErrorUseCase: LogErrorUseCase
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(FreemiumOfferState())
    val stateFlow: StateFlow<FreemiumOfferState> = mutableStateFlow

    /**
     * Applies the update to the state read inside the lock and emits the result there, so two emit
     * calls cannot both start from the same old state and lose one change.
     */
    internal suspend fun emit(update: suspend FreemiumOfferState.() -> FreemiumOfferState) =
        mutex.withLock { mutableStateFlow.emit(update(state)) }

    private val state: FreemiumOfferState get() = mutableStateFlow.value

    /**
     * With replay = 1 a collector that subscribes late, for example after a configuration change,
     * still receives the most recent event such as SubscriptionActivated.
     */
    private val eventMutableFlow = MutableSharedFlow<FreemiumOfferEvent>(replay = 1)
    val eventFlow = eventMutableFlow.asSharedFlow()

    init {
        // Dispatching here starts loading as soon as the ViewModel is created, before the screen
        // sends any action.
        dispatch(FreemiumOfferAction.Initialize)
    }

    private fun initialize() = action(
        block = {
            coroutineScope {
                // Any error thrown while loading reaches onError, which leaves the screen instead
                // of showing an empty offer.
                loadFreemiumOffers(this@FreemiumOfferViewModel)
            }
        },
        onError = { backToHome() }
    )

    private suspend fun backToHome() {
        return navigationManager.back()
    }

    private fun closeAndOpenUrl(url: String) {
        // Navigates back before opening the link, so the offer screen is closed when the URL
        // opens.
        viewModelScope.launchSafe {
            backToHome()
            val user = getUserUseCase.invoke(Policy.LocalFirst)

            // The query appends the user id and the SHA-256 of the email: url u for user 7 becomes
            // u?uem=7- followed by the hash; with no local user both parts print as null.
            freemiumUrlManager.openUrl(
                FreemiumUrlAction.OpenUrl(
                    url = "$url?uem=${user?.id}-${user?.email?.sha256()}"
                )
            )
        }
    }

    private fun purchase(
        activity: Activity,
        card: SubscriptionFreemiumCard? = null,
        cardAi: SubscriptionCardItem? = null
    ) = action(
        block = {
            emit { copy(isPurchasing = true, isPurchaseCancelled = false) }
            val purchase = when {
                // Users in the A/B test buy the plan of cardAi when one is given; otherwise card
                // is used, so a test user without cardAi but with card still buys card.plan.
                state.isUserInAbTest && cardAi != null -> purchaseSubscriptionUseCase.invoke(
                    activity,
                    cardAi.plan
                )
                card != null -> purchaseSubscriptionUseCase.invoke(
                    activity,
                    card.plan
                )
                else -> null
            }
            if (purchase == null) backToHome() else {
                // The purchase must be in state before the dispatch below, because activation
                // reads state.purchase and returns without doing anything when it is null.
                emit { copy(isPurchasing = false, isPurchaseCancelled = false, purchase = purchase) }
                dispatch(FreemiumOfferAction.ActivateSubscriptionFreemium)
            }
        },
        onError = { error ->
            if (error is JalbeDexException.PurchaseUserCanceled) emit { copy(isPurchasing = false, isPurchaseCancelled = true) }
        }
    )

    /**
     * Shows loading, activates the stored purchase, sets unit data and then sends
     * SubscriptionActivated; on failure the error is logged with the endpoint name and mapped into
     * state through errorMapper.
     */
    private fun activation() = action(
        block = {
            val purchase = state.purchase ?: return@action
            emit { withLoadingData() }
            activateSubscriptionUseCase.invoke(purchase)
            emit { withUnitData() }
            eventMutableFlow.emit(FreemiumOfferEvent.SubscriptionActivated)
        },
        onError = { error ->
            error.sendToSentryException(
                logErrorUseCase = logErrorUseCase,
                apiStringError = "v1/providers/play/subscriptions",
                viewModel = "SubscriptionOfferViewModel"
            )
            emit { withError(error, errorMapper) }
        }
    )

    private suspend fun selectPlan(sku: String) {
        // Marks as selected only the cards whose plan.product equals sku, across every group, and
        // clears the rest; an unknown sku leaves no card selected.
        val data = state.subscriptionDataAi.map { subscriptionDataAi ->
            subscriptionDataAi.copy(
                subscriptions = subscriptionDataAi.subscriptions.map { card ->
                    card.copy(isSelected = sku == card.plan.product)
                }
            )
        }
        emit { copy(subscriptionDataAi = data) }
    }

    /**
     * Resets the cancelled flag so the cancellation is shown only once.
     */
    private suspend fun clearCancelledPurchase() = emit { withoutCancelledPurchase() }

    private suspend fun openCustomerService() {
        // Customer service needs both a stored purchase and a user id from the token; when either
        // is missing the action is silently ignored.
        val purchase = state.purchase ?: return
        val userId = getUserTokenUseCase.execute()?.id ?: return
        eventMutableFlow.emit(FreemiumOfferEvent.CustomerService(purchase = purchase, userId = userId))
    }

    private suspend fun logFreemiumOfferViewed() {
        logScreenUseCase.invoke(Screen.FreemiumOffer)
    }

    /**
     * Initialize, Purchase and ActivateSubscriptionFreemium run through launchAction with the
     * onError handlers defined in action; every other action runs through launchSafe.
     */
    fun dispatch(action: FreemiumOfferAction) {
        when (action) {
            is FreemiumOfferAction.Initialize -> viewModelScope.launchAction(initialize())
            is FreemiumOfferAction.Close -> viewModelScope.launchSafe { backToHome() }
            is FreemiumOfferAction.CloseAndOpenUrl -> viewModelScope.launchSafe {
                // closeAndOpenUrl launches its own coroutine, so this launch only starts it and
                // returns.
                closeAndOpenUrl(action.url)
            }
            is FreemiumOfferAction.FreemiumOfferViewed -> viewModelScope.launchSafe {
                logFreemiumOfferViewed()
            }
            is FreemiumOfferAction.ActivateSubscriptionFreemium -> viewModelScope.launchAction(
                activation()
            )
            is FreemiumOfferAction.Purchase -> viewModelScope.launchAction(
                purchase(
                    activity = action.activity,
                    card = action.card,
                    cardAi = action.cardAi
                )
            )
            is FreemiumOfferAction.CustomerService -> viewModelScope.launchSafe {
                openCustomerService()
            }
            is FreemiumOfferAction.ClearCancelledPurchase -> viewModelScope.launchSafe {
                clearCancelledPurchase()
            }
            is FreemiumOfferAction.SelectPlan -> viewModelScope.launchSafe {
                selectPlan(action.sku)
            }
        }
    }
}
