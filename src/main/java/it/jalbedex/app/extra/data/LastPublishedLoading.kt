/*
 * Reducer that moves the current last-published value into its loading form.
 */
package it.jalbedex.app.extra.data

internal class LastPublishedLoading {
    suspend operator fun invoke(state: ExtraState) = state
        .copy(
            lastPublished = state.lastPublished.toLoading()
        )
}
