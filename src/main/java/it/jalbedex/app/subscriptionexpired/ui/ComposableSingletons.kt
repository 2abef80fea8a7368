/*
 * Holds a composable lambda that calls SubscriptionExpired with an empty string.
 */
package it.jalbedex.app.subscriptionexpired.ui

import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> Unit = { SubscriptionExpired("") }
