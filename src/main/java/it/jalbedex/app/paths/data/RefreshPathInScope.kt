/*
 * Refreshes the path screen: drops any running paths job, fetches the user local-first
 * concurrently with the path detail on the default dispatcher, stores the user in state, then
 * launches the books-module refresh in the view model scope.
 */
package it.jalbedex.app.paths.data

import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun refreshPathInScope(
    model: PathViewModel,
    scope: CoroutineScope,
) {
    catchToNull { model.pathsJob?.cancel() }
    model.pathsJob = null
    val async = scope.async {
        model.getUserUseCase.invoke(Policy.LocalFirst).nullToError()
    }
    val refreshedPath = withContext(Dispatchers.Default) {
        model.getPathDetailUseCase.invoke(model.idArg())
    }
    // The user is emitted only after the path detail has returned.
    model.emit(state = { it.copy(user = async.await().toData()) })
    launchAction(scope = model.viewModelScope, action = model.refreshBooksModule(refreshedPath))
}
