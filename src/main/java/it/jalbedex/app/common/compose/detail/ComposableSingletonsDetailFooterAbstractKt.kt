/*
 * Provides three fixed DetailFooterAbstract calls that cover different flag combinations. The two
 * position flags are always passed the same value.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DetailFooterAbstractKt` {
    /**
     * Both position flags true, with vote padding on.
     */
    internal val `lambda-1`:
        @Composable() (() -> Unit) =
        {
            DetailFooterAbstract(
                itemPositionTop = true,
                itemPositionBottom = true,
                showVotePadding = true
            )
        };

    /**
     * Same as lambda-1 but with both position flags false. showVotePadding stays true.
     */
    internal val `lambda-2`:
        @Composable() (() -> Unit) =
        {
            DetailFooterAbstract(
                itemPositionTop = false,
                itemPositionBottom = false,
                showVotePadding = true
            )
        };

    /**
     * Same as lambda-1 but with showVotePadding false, so only the padding flag differs.
     */
    internal val `lambda-3`:
        @Composable() (() -> Unit) =
        {
            DetailFooterAbstract(
                itemPositionTop = true,
                itemPositionBottom = true,
                showVotePadding = false
            )
        };
}
