/*
 * Holds two composable lambdas. Each draws Error over the full available size with a fixed sample
 * exception and a retry callback that does nothing, so the screen can be rendered without real
 * data.
 */
package it.jalbedex.app.common.compose.error

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.jalbedex.app.entity.datatype.JalbeDexException

internal object `ComposableSingletons$ErrorKt` {
  
  /**
   * Sample with JalbeDexException.NetworkErrorTimeOut.
   */
  internal val `lambda-1`: @Composable () -> Unit =
    {
            val previewError = JalbeDexException.NetworkErrorTimeOut()
            Error(
        error = previewError,
        onRetryClicked = {},
        modifier = Modifier.fillMaxSize(),
            )
        }
    
  
  /**
   * Same layout as lambda-1, but with JalbeDexException.AuthCredentialError.
   */
  internal val `lambda-2`: @Composable () -> Unit =
    {
            val previewError = JalbeDexException.AuthCredentialError()
            Error(
        error = previewError,
        onRetryClicked = {},
        modifier = Modifier.fillMaxSize(),
            )
        }
  }
