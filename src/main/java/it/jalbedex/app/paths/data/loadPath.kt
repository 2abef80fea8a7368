package it.jalbedex.app.paths.data

import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.launchAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun PathViewModel.loadPath(scope: CoroutineScope) {
    // Cancel the previous job and reset it
    catchToNull { pathsJob?.cancel() }
    pathsJob = null
    // Clear path state
    emit(clearPathState())

    // Load data
    val user = scope.async { fetchUser() }
    // The user fetch runs concurrently in scope while this suspends; the path must be loaded
    // before its modules are launched.
    val path = withContext(Dispatchers.Default) { fetchPath() }

    // Emit the normal data
    emit(updatePathState(user))

    // Load all the others
    viewModelScope.launchAction(getBooksModule(path))
}
