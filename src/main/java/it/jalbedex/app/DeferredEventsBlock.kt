/*
 * Logs each deferred analytics event name through the view model, starting one async task per name
 * on the IO dispatcher and suspending until all of them finish.
 */
package it.jalbedex.app

import it.jalbedex.app.domain.ext.retryExponentialBackoffWithCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DeferredEventsBlock(
    private val eventList: List<String>,
    private val model: JalbeDexViewModel
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): List<Unit> =
        eventList.map { eventName ->
            scope.async(
                context = Dispatchers.IO
            ) {
                // Each event is retried by this helper, and its catch handler removes the event
                // from the events queue.
                retryExponentialBackoffWithCatch(
                    block = {
                        model.logDeferredAnalyticsEventUseCase(eventName)
                    },
                    catch = {
                        model.removeEventFromEventsQueue(eventName)
                    }
                )
            }
        }.awaitAll()
}
