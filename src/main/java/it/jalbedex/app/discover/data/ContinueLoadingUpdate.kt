/*
 * Switches the passed state's own continue-with value to its loading form.
 */
package it.jalbedex.app.discover.data

class ContinueLoadingUpdate {
    operator fun invoke(state: DiscoverState) = state.copy(
        continueWith = state.continueWith.toLoading(),
    )
}
