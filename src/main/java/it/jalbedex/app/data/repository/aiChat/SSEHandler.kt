/*
 * Callbacks for a server-sent events stream: connection open and close, raw events, errors, and
 * decoded MessageAi values.
 */
package it.jalbedex.app.data.repository.aiChat

import com.launchdarkly.eventsource.MessageEvent
import it.jalbedex.app.entity.aiChat.MessageAi

interface SSEHandler {
    fun onMessageAiReceived(messageAi: MessageAi)

    fun onSSEConnectionOpened()
    fun onSSEConnectionClosed()
    fun onSSEEventReceived(event: String, messageEvent: MessageEvent)
    fun onSSEError(t: Throwable?)
}
