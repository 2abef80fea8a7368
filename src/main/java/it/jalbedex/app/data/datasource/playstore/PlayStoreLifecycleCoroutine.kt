/*
 * Lifecycle observer that ties the billing connection to a lifecycle: ON_CREATE launches
 * billing.connect() and ON_DESTROY launches billing.disconnect(), each through launchSafe in the
 * supplied scope, so nothing happens until it is registered with a Lifecycle.
 */
package it.jalbedex.app.data.datasource.playstore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import it.jalbedex.app.domain.ext.launchSafe

import kotlinx.coroutines.CoroutineScope

class PlayStoreLifecycleCoroutine(
    private val billing: Billing,
    private val scope: CoroutineScope,
): LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun connect() {
        scope.launchSafe {
            billing.connect()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun disconnect() {
        scope.launchSafe {
            billing.disconnect()
        }
    }


}
