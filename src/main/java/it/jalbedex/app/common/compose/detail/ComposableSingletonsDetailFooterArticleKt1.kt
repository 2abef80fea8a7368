/*
 * Callable object that must be invoked from composable code. It renders DetailFooterArticle with
 * both position flags and showVotePadding set to true.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DetailFooterArticleKt$1` {
    @Composable
    operator fun invoke() =
        DetailFooterArticle(
            itemPositionTop = true,
            itemPositionBottom = true,
            showVotePadding = true
        );
}
