/*
 * Helpers for a Context: showing plain or error toasts, finding the Activity or Window behind a
 * chain of wrappers, and running a ContextAction.
 */
package it.jalbedex.app.common.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import android.widget.Toast
import it.jalbedex.app.common.compose.error.getErrorMessage
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.entity.datatype.JalbeDexException

fun Context.toast(message: String, long: Boolean = true) {
    Toast.makeText(this, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

fun Context.errorToast(error: JalbeDexException) {
    // Error toasts are always long, and their text comes from getErrorMessage resolved with this
    // context.
    Toast.makeText(this, getErrorMessage(this, error), Toast.LENGTH_LONG).show()
}

fun Context.findActivity(): Activity? {
    var context = this
    // Unwraps one baseContext layer per pass until an Activity is met; reaching a context that is
    // not a ContextWrapper ends the loop and returns null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }

    return null
}

fun Context.findWindow(): Window? {
    var context = this
    // Walks the same chain as findActivity, but returns the window of the first Activity found.
    while (context is ContextWrapper) {
        if (context is Activity) return context.window
        context = context.baseContext
    }

    return null
}

/**
 * Runs the action's block with this context as its argument.
 */
fun Context.execute(action: ContextAction) {
    action.block(this)
}
