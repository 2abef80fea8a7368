/*
 * Reducer that puts the podcast slot of the given state into its error form, mapping the throwable
 * with the model's error mapper.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.data.error.toError

internal class PodcastsError(
    private val model: ExtraViewModel,
    private val throwable: Throwable
) {
    suspend operator fun invoke(state: ExtraState) = state
        .copy(
            podcast = state.podcast.toError(
                model.errorMapper, throwable
            )
        )
}
