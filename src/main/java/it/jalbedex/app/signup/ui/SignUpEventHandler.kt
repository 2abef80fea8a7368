/*
 * Turns one-off sign-up events into user feedback: a SignUpError shows an error toast built from
 * its carried error.
 */
package it.jalbedex.app.signup.ui

import android.content.Context
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.signup.data.SignUpNewEvent

internal suspend fun handleSignUpEvent(
    context: Context,
    event: SignUpNewEvent,
) {
    when (event) {
        is SignUpNewEvent.SignUpError -> {
            context.errorToast(event.error)
        }
    }
}
