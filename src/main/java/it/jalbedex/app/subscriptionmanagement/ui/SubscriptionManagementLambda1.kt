/*
 * Preview entry point that renders SubscriptionManagementPreview as a composable lambda.
 */
package it.jalbedex.app.subscriptionmanagement.ui

import androidx.compose.runtime.Composable

val subscriptionManagementLambda1: @Composable (() -> Unit) = { SubscriptionManagementPreview() }
