/*
 * Reducer that puts the last-published slot into its error form, mapping the throwable with the
 * view model's error mapper.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.data.error.toError

internal class LastPublishedError(
    private val model: ExtraViewModel,
    private val throwable: Throwable
) {
    suspend operator fun invoke(state: ExtraState) = state
        .copy(
            lastPublished = model.state.lastPublished.toError(
                model.errorMapper, throwable
            )
        )
}
