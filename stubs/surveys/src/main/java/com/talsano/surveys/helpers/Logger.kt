/*
 * Replacement for the surveys SDK's Logger (the SDK beyond the project's own files is served by no
 * registry), written from its callers: the SDK's messages, to the Android log.
 */
package com.talsano.surveys.helpers

import android.util.Log

class Logger {
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun logException(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    private companion object {
        const val TAG = "Talsano"
    }
}
