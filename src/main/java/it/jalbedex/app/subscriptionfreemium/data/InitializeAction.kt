/*
 * Runs screen initialization inside the given scope. It first emits the loading reducer, then
 * starts the plan loader and the user loader as parallel async jobs. Finally it emits
 * InitializeCompleteReducer holding both Deferred handles.
 */
package it.jalbedex.app.subscriptionfreemium.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class InitializeAction(
    private val viewModel: SubscriptionFreemiumViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
        emit(InitializeLoadingReducer())

        // Plan and user are loaded in parallel
        val subscriptionsItems = scope.async(
            block = SubscriptionsItemsLoader(
                viewModel = viewModel
            )
        )

        val user = scope.async(
            block = UserLoader(
                viewModel = viewModel
            )
        )

        // This is emitted without awaiting the jobs. The reducer awaits them itself, so a loader
        // failure is rethrown from there.
        emit(
            InitializeCompleteReducer(
                subscriptionsItems = subscriptionsItems,
                userInfo = user
            )
        )
    }
}
