/*
 * A Job counts as terminated when it is null, inactive, cancelled or completed.
 */
package it.jalbedex.app.common.extension

import kotlinx.coroutines.Job

fun Job?.isTerminated(): Boolean {
    return this == null || !isActive || isCancelled || isCompleted
}
