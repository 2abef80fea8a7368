package it.jalbedex.app.main.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.navigation.NavigationAction

/**
 * [invoke] resets the content state and then navigates to the given action.
 */
internal class ResumeNavigationHandler(
    private val model: MainViewModel
) : NavigationHandler() {
    override suspend operator fun invoke(action: NavigationAction) {
        // Content is reset to unit before navigating, so the old result is cleared first.
        model.emit { copy(resume = Unit.toData()) }
        model.navigationManager.navigate(action)
    }
}
