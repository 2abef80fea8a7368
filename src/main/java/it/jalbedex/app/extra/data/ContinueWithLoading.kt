/*
 * Moves continueWith into its loading form via toLoading, keeping the rest of the state.
 */
package it.jalbedex.app.extra.data

internal class ContinueWithLoading {

    operator fun invoke(state: ExtraState): ExtraState {
        return state.copy(continueWith = state.continueWith.toLoading())
    }

}
