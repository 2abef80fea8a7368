/*
 * Shows the subscription review carousel as one lazy-list item, with full width added after the
 * caller's modifier.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun LazyItemScope.ReviewCarouselItem(modifier: Modifier) {
    SubscriptionReviewCarousel(
        modifier = modifier
            .fillMaxWidth(),
    )
}
