/*
 * Navigates to the podcast destination built from the id carried by the action.
 */
package it.jalbedex.app

import it.jalbedex.app.navigation.directions.AppDirections

internal class DispatchPodcastNavigation(
    private val viewModel: JalbeDexViewModel,
    private val action: JalbeDexAction,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The action must be a JalbeDexAction.OpenPodcastDetail; any other action makes the cast
        // throw before navigation happens.
        viewModel.navigationManager.navigate(
            AppDirections.Podcast.destination((action as JalbeDexAction.OpenPodcastDetail).id)
        )
    }
}
