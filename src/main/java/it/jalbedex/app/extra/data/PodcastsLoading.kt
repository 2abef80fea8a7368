/*
 * Reducer that moves the current podcast value into its loading form.
 */
package it.jalbedex.app.extra.data

internal class PodcastsLoading {
    suspend operator fun invoke(state: ExtraState) = state
        .copy(podcast = state.podcast.toLoading())
}
