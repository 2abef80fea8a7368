/*
 * Builds the abstract screen state. It marks the state as loading, fetches the user and the
 * abstract preview in parallel with a local-first policy, and then publishes both together.
 * Afterwards it queries the download status and reports that initialization is done.
 */
package it.jalbedex.app.core.abstracts.data

import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.abstracts.EExtraType
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun AbstractViewModel.initializeState(scope: CoroutineScope) {
    // Loading is emitted first, so the screen reflects the fetch before either request finishes.
    state.emit(state.value.copy(LazyData.Loading()))

    // Both requests start before either is awaited, so they run concurrently on the caller's
    // scope.
    val user = scope.async { loadUserForInitialize() }
    val abstractPreview = scope.async { loadAbstractForInitialize() }

    // Only the preview is awaited here because the audio book check needs its extras, while the
    // user request keeps running.
    val abstractData = abstractPreview.await()

    if (abstractData.extras.any { it.type == EExtraType.FULL_AUDIO_BOOK }) {
        launchSafe(viewModelScope) {
            openFullAudioBook()
        }
    }

    // Awaiting the preview again returns its already completed result.
    state.emit(
        state.value.copy(
            AbstractData(user.await(), abstractPreview.await()).toData()
        )
    )

    getDownloadStatus()

    launchSafe(viewModelScope) {
        reportInitialized()
    }
}

private suspend fun AbstractViewModel.loadUserForInitialize(): User = nullToError(
    getUserUseCase(Policy.LocalFirst)
)

private suspend fun AbstractViewModel.loadAbstractForInitialize(): AbstractDetailPreview =
    nullToError(
        getAbstractDetailPreviewUseCase(abstractId, Policy.LocalFirst)
    )
