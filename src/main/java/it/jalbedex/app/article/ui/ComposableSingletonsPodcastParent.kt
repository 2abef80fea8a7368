/*
 * Holds two parameterless composable lambdas that both call PodcastParentPreview, so either one
 * renders the same thing.
 */
package it.jalbedex.app.article.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsPodcastParentKt {

    internal val lambda_1: @Composable () -> Unit = {
        PodcastParentPreview()
    }

    internal val lambda_2: @Composable () -> Unit = {
        PodcastParentPreview()
    }
}
