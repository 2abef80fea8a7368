package it.jalbedex.app.domain.ext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Launches the block; an error it throws is logged instead of crashing the scope.
 */
fun CoroutineScope.launchSafe(action: suspend () -> Unit): Job = launch {
    try {
        action()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Timber.e(e)
    }
}

@JvmName("launchSafeIn")
fun launchSafe(scope: CoroutineScope, action: suspend () -> Unit): Job =
    scope.launchSafe(action)

/**
 * Launches the block; an error it throws goes to onError.
 */
fun CoroutineScope.launchCatch(
    block: suspend () -> Unit,
    onError: suspend (Throwable) -> Unit,
): Job = launchSafe {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onError(e)
    }
}

@JvmName("launchCatchIn")
fun launchCatch(
    scope: CoroutineScope,
    work: suspend () -> Unit,
    handler: suspend (Throwable) -> Unit,
): Job = scope.launchCatch(work, handler)

/**
 * A piece of work of a view model and what to do when it fails.
 */
class Action(
    val block: suspend () -> Unit,
    val onError: suspend (Throwable) -> Unit,
)

fun action(
    block: suspend () -> Unit,
    onError: suspend (Throwable) -> Unit,
): Action = Action(block, onError)

fun CoroutineScope.launchAction(action: Action): Job = launchCatch(action.block, action.onError)

@JvmName("launchActionIn")
fun launchAction(scope: CoroutineScope, action: Action): Job = scope.launchAction(action)
