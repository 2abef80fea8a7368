package it.jalbedex.app.entity.datatype

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

private const val DEFAULT_CONSUMER = "default"

/**
 * A one-off event for the UI. Flows that carry it replay their last event to new collectors, so
 * each consumer (named by a tag) gets the value once only.
 */
class UIEvent<out T>(val value: T) {

    private val consumers = mutableSetOf<String>()

    /**
     * The value for the default consumer, or null once it has been handed out.
     */
    val contentOnce: Result<T>?
        get() = contentOnce(DEFAULT_CONSUMER)

    fun contentOnce(consumer: String): Result<T>? = synchronized(consumers) {
        if (consumers.add(consumer)) Result.success(value) else null
    }
}

fun <T> T.toUIEvent(): UIEvent<T> = UIEvent(this)

/**
 * Each event reaches this consumer once, also when the flow replays it.
 */
fun <T> Flow<UIEvent<T>>.unwrapEvent(consumer: String = DEFAULT_CONSUMER): Flow<T> = transform { event ->
    event.contentOnce(consumer)?.let { emit(it.getOrThrow()) }
}
