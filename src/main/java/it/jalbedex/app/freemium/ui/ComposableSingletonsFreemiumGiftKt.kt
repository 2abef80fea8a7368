/*
 * Keeps composable lambdas as fields of one object, so every read returns the same lambda instance
 * instead of building a new one per call. The LazyItemScope lambdas add vertical gaps between lazy
 * list items, and the lambdas with no receiver draw FreemiumGift filled from mock state.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.freemium.data.FreemiumGiftState

object ComposableSingletonsFreemiumGiftKt {

    /**
     * Adds a 24 dp empty gap as a lazy list item; lambda_3 gives the same height.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(24.dp))
        }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(16.dp))
        }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(24.dp))
        }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(20.dp))
        }

    /**
     * Tapping the call to action does nothing here, because onCtaClick is an empty lambda.
     */
    internal val lambda_5: @Composable () -> Unit =
        {
            FreemiumGift(
                onCtaClick = {},
                state = FreemiumGiftState.mock(),
            )
        }

    internal val lambda_6: @Composable () -> Unit =
        {
            FreemiumGift(
                onCtaClick = {},
                state = FreemiumGiftState.mock(),
            )
        }
}
