/*
 * Callable counterpart of the $1 object, invoked from composable code. It renders
 * DetailFooterArticle with both position flags false and showVotePadding still true.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DetailFooterArticleKt$2` {
    @Composable
    operator fun invoke() =
        DetailFooterArticle(
            itemPositionTop = false,
            itemPositionBottom = false,
            showVotePadding = true
        );
}
