/*
 * Keeps two shared composable lambda instances, each rendering QuotePreview with no arguments, so
 * callers reuse one object per slot across compositions. Both are created with tracked set to
 * false and cast to (Composer, Int) -> Unit.
 */
package it.jalbedex.app.quote.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object `ComposableSingletons$QuoteKt` {
    internal val lambda_1 =
        composableLambdaInstance(
            key = -809585612,
            tracked = false,
            block = @Composable {
                QuotePreview()
            },
        ) as (Composer, Int) -> Unit

    internal val lambda_2 =
        composableLambdaInstance(
            key = -2131616908,
            tracked = false,
            block = @Composable {
                QuotePreview()
            },
        ) as (Composer, Int) -> Unit
}
