/*
 * Maps each emitted number to whether it is greater than lastIndex + 1; with lastIndex 4, only
 * values above 5 emit true.
 */
package it.jalbedex.app.aichat.ui

import kotlinx.coroutines.flow.FlowCollector

private class ScrollToEndCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val lastIndex: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Number).toInt() > lastIndex + 1)
    }
}
