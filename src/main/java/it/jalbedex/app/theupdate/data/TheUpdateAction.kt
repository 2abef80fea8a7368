/*
 * Closed set of actions: the ones that need no payload are singleton objects, while scroll
 * position, update detail and progress changes carry their data as fields, so a `when` over
 * TheUpdateAction can cover every case.
 */
package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.theupdate.TheUpdate

sealed class TheUpdateAction {

    data object ScreenViewed : TheUpdateAction()

    data object GetUser: TheUpdateAction()

    data object NextPage : TheUpdateAction()

    data object Search : TheUpdateAction()

    data object Profile : TheUpdateAction()

    data object RetryDetail : TheUpdateAction()

    data class SetScrollPosition(val position: Int) : TheUpdateAction()

    data class OpenUpdateDetail(val update: TheUpdate): TheUpdateAction()

    data object GetUpdates : TheUpdateAction()

    /**
     * Pairs the new progress with the id of the update it belongs to.
     */
    data class UpdateCurrentProgress(val currentProgress: CurrentProgress, val theUpdateId: String) : TheUpdateAction()
}
