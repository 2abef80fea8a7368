/*
 * Holds two identical composable lambdas. Each one renders PodcastEpisodesItemPreview without any
 * theme wrapper of its own.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:class-naming")
internal object ComposableSingletonsPodcastEpisodesItemKt {


    internal val `lambda-1`: @Composable () -> Unit = {
        PodcastEpisodesItemPreview()
    }


    internal val `lambda-2`: @Composable () -> Unit = {
        PodcastEpisodesItemPreview()
    }
}
