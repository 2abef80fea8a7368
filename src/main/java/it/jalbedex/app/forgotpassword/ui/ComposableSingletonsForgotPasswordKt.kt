/*
 * A top-level composable lambda that renders ForgotPasswordPreview; as a file-level val it is
 * created once and reused.
 */
package it.jalbedex.app.forgotpassword.ui

import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> Unit = { ForgotPasswordPreview() }
