/*
 * Exposes five LazyItemScope composable lambdas as static JvmField values, each forwarding to the
 * content of a matching numbered object, so callers reach every list-item body through one object.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("unused", "ClassName")
internal object ComposableSingletonsFreemiumOfferContent {

    /**
     * Each field copies the referenced lambda once, when this object is first initialised.
     */
    @JvmField
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = ComposableSingletonsFreemiumOfferContent1.content

    @JvmField
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = ComposableSingletonsFreemiumOfferContent2.content

    @JvmField
    val `lambda-3`: @Composable LazyItemScope.() -> Unit = ComposableSingletonsFreemiumOfferContent3.content

    @JvmField
    val `lambda-4`: @Composable LazyItemScope.() -> Unit = ComposableSingletonsFreemiumOfferContent4.content

    @JvmField
    val `lambda-5`: @Composable LazyItemScope.() -> Unit = ComposableSingletonsFreemiumOfferContent5.content
}
