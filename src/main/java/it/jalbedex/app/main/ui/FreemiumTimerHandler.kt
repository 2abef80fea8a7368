package it.jalbedex.app.main.ui

import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerAction
import it.jalbedex.app.main.data.MainAction
import it.jalbedex.app.main.data.MainViewModel

internal fun handleFreemiumTimerAction(viewModel: MainViewModel, action: FreemiumTimerAction) {
    when (action) {
        is FreemiumTimerAction.UpdateTimer -> {
            // Every timer update becomes CheckFreemium; the timer carries the time left and
            // CheckFreemium the time it ends at. No other action type is handled.
            viewModel.dispatch(MainAction.CheckFreemium(System.currentTimeMillis() + action.time))
        }
    }
}
