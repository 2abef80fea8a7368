/*
 * Keeps two composable lambdas that each render Email with a new default EmailState every time
 * they are invoked.
 */
package it.jalbedex.app.email.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.email.data.EmailState

internal object ComposableSingletons {
    internal object EmailKt {
        var lambda_1: @Composable () -> Unit = {
            Email(EmailState())
        }

        var lambda_2: @Composable () -> Unit = {
            Email(EmailState())
        }
    }
}
