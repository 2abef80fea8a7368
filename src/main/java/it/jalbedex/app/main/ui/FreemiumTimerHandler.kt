package it.jalbedex.app.main.ui

import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerAction
import it.jalbedex.app.main.data.MainAction
import it.jalbedex.app.main.data.MainViewModel

internal fun handleFreemiumTimerAction(viewModel: MainViewModel, action: FreemiumTimerAction) {
    when (action) {
        is FreemiumTimerAction.UpdateTimer -> {
            // Every timer update becomes CheckFreemium carrying its time; no other action type is
            // handled.
            viewModel.dispatch(MainAction.CheckFreemium(action.time))
        }
    }
}
