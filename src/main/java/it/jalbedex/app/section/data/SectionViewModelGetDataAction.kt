/*
 * Loads the section data: first the state turns to loading, then a reducer is emitted that waits
 * for the user fetch.
 */
package it.jalbedex.app.section.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SectionViewModelGetDataAction(private val viewModel: SectionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.emit(SectionViewModelGetDataLoading()::invoke)
        // The fetch starts in the caller's scope before its reducer is emitted, so it runs while
        // loading is shown.
        val deferred = scope.async { SectionViewModelGetDataUser(viewModel = viewModel)() }
        viewModel.emit(SectionViewModelGetDataUserState(deferred = deferred)::invoke)
    }
}
