/*
 * Backs the subscription management screen. It keeps one state flow, fills it with the user's
 * subscription and that subscription's plan, and turns screen actions into navigation or
 * screen-logging calls. Creating the view model dispatches GetData at once, so loading starts
 * before any UI event arrives. Every state change goes through emit, which runs under the injected
 * mutex. The other actions only launch suspend calls in viewModelScope.
 */
package it.jalbedex.app.subscriptionmanagement.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.subscriptions.plans.all.GetAllSubscriptionsUseCase
import it.jalbedex.app.domain.usecase.subscriptions.user.GetUserSubscriptionsUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.subscription.ESubscriptionType
import it.jalbedex.app.entity.subscription.Subscription
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SubscriptionManagementViewModel @Inject constructor(
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase,
    private val getAllSubscriptionsUseCase: GetAllSubscriptionsUseCase,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
    private val mutex: Mutex,
) : ViewModel() {

    /**
     * Written only through emit; the screen observes the read-only stateFlow view.
     */
    private val mutableStateFlow: MutableStateFlow<SubscriptionManagementState> =
        MutableStateFlow(SubscriptionManagementState())
    val stateFlow: StateFlow<SubscriptionManagementState> = mutableStateFlow.asStateFlow()

    init {
        dispatch(SubscriptionManagementAction.GetData)
    }

    /**
     * Reading the current value and emitting the result happen inside one lock, so two concurrent
     * updates cannot read the same old state and overwrite each other.
     */
    private suspend fun emit(update: suspend SubscriptionManagementState.() -> SubscriptionManagementState) {
        mutex.withLock {
            mutableStateFlow.emit(mutableStateFlow.value.update())
        }
    }

    /**
     * On failure, onError keeps the current data and converts it with toError, using errorMapper
     * and the thrown error.
     */
    private fun getData(): Action = action(
        block = {
            coroutineScope {
                emit {
                    copy(LazyData.Loading())
                }
                val userSubscriptionsDeferred = async {
                    getUserSubscriptionsUseCase()
                }
                // The scope still waits for this request before returning, even when it is never
                // awaited, so its failure can still fail the load.
                val allPlansDeferred = async {
                    getAllSubscriptionsUseCase()
                }
                val userSubscriptions = userSubscriptionsDeferred.await()

                // If several subscriptions include FOUR_BOOKS, the first one in the list is used.
                val subscription = userSubscriptions.subscription.firstOrNull {
                    it.types.contains(ESubscriptionType.FOUR_BOOKS)
                }
                // Plans are only awaited when a matching subscription exists
                val plan = if (subscription != null) {
                    val planId = subscription.planId
                    // A planId with no matching plan gives a null plan rather than an error.
                    allPlansDeferred.await().firstOrNull { it.id == planId }
                } else {
                    null
                }
                // With no matching subscription, this emits data holding two nulls rather than an
                // error state.
                emit {
                    copy(
                        SubscriptionManagementData(subscription, plan).toData()
                    )
                }
            }
        },
        onError = { t -> emit { copy(data.toError(errorMapper, t)) } }
    )

    private suspend fun logScreen() = logScreenUseCase(Screen.SubscriptionManagement)

    /**
     * The cancel and reactivation destinations are chosen by the subscription's planProvider.
     */
    private suspend fun subscriptionCancel(subscription: Subscription) =
        navigationManager.navigate(AppDirections.SubscriptionCancel.destination(subscription.planProvider))

    private suspend fun subscriptionReactivation(subscription: Subscription) =
        navigationManager.navigate(AppDirections.SubscriptionReactivation.destination(subscription.planProvider))

    fun dispatch(action: SubscriptionManagementAction) {
        // Only GetData changes state; Close, Cancel, Renew and ScreenViewed each start their own
        // coroutine.
        when (action) {
            is SubscriptionManagementAction.GetData -> viewModelScope.launchAction(getData())
            SubscriptionManagementAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            is SubscriptionManagementAction.Cancel -> viewModelScope.launchSafe {
                subscriptionCancel(
                    action.subscription
                )
            }

            is SubscriptionManagementAction.Renew -> viewModelScope.launchSafe {
                subscriptionReactivation(
                    action.subscription
                )
            }

            SubscriptionManagementAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
        }
    }
}
