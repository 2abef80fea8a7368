/*
 * Throttles flows by keeping the first value in each time window and dropping later ones until the
 * period has passed. The navigation variant lets each destination set its own period or skip the
 * throttle.
 */
package it.jalbedex.app.core.extension

import it.jalbedex.app.navigation.NavigationAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> {
    require(periodMillis > 0) { "period should be positive" }
    return flow {
        // Starting at 0 means the first value always passes, since current wall-clock millis far
        // exceed any period.
        var lastTime = 0L
        collect { value ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime >= periodMillis) {
                lastTime = currentTime
                emit(value)
            }
        }
    }
}

fun Flow<NavigationAction>.throttleFirstAction(periodMillis: Long = 500L): Flow<NavigationAction> {
    require(periodMillis > 0) { "period should be positive" }
    return flow {
        var lastTime = 0L
        collect {
            val ignoreThrottle = when (it) {
                is NavigationAction.Destination -> it.ignoreThrottle
                NavigationAction.Back -> false
            }
            val actionPeriod = when (it) {
                is NavigationAction.Destination -> it.periodMillis
                NavigationAction.Back -> periodMillis
            }
            val currentTime = System.currentTimeMillis()
            // With a 500 ms period, a Back at 1000 passes and one at 1300 is dropped. An
            // ignoreThrottle destination at 1300 passes anyway and resets the window.
            if (currentTime - lastTime >= actionPeriod || ignoreThrottle) {
                lastTime = currentTime
                emit(it)
            }
        }
    }
}
