/*
 * Holds two composable lambdas, each rendering Password with mock state and no other input.
 */
package it.jalbedex.app.password.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.password.data.PasswordState

internal object ComposableSingletonsPasswordKt {
  internal val lambda1: @Composable () -> Unit = {
    Password(PasswordState.mock())
  }

  internal val lambda2: @Composable () -> Unit = {
    Password(PasswordState.mock())
  }
}
