/*
 * Replacement for the Fetch download library's Func (not served by any registry), written from
 * the app's calls: the callback of an enqueue.
 */
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}
