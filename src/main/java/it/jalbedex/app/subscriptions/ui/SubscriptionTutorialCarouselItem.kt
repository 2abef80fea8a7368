/*
 * Wraps SubscriptionTutorialCarousel as a lazy-list item. It adds fillMaxWidth after the caller's
 * modifier and passes isUserInAbTest positionally as the second argument.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.SubscriptionTutorialCarouselItem(modifier: Modifier, isUserInAbTest: Boolean) {
    SubscriptionTutorialCarousel(modifier = modifier.fillMaxWidth(), isUserInAbTest)
}
