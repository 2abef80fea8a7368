/*
 * Holds two composable lambdas, exposed as static fields by JvmField, that each render
 * FreemiumOfferContent with a no-op back action and state from FreemiumOfferState.mock().
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.freemium.data.FreemiumOfferState

@Suppress("unused", "ClassName")
internal object ComposableSingletonsFreemiumOffer {

    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        FreemiumOfferContent(
            onBack = {},
            state = FreemiumOfferState.mock(),
        )
    }

    /**
     * Same body as lambda-1, so both render identical content.
     */
    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        FreemiumOfferContent(
            onBack = {},
            state = FreemiumOfferState.mock(),
        )
    }
}
