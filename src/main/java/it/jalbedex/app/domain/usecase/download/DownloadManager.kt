/*
 * Broadcasts download actions across the app from a single shared instance. Both update methods
 * wrap the action in a UIEvent and emit it into one shared flow, and collectors read it through a
 * read-only view.
 */
package it.jalbedex.app.domain.usecase.download

import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class DownloadManager @Inject constructor() {

    /**
     * With a replay of one, a collector that subscribes late still gets the latest action. With no
     * extra buffer, emit can suspend while a subscriber is still handling the previous action.
     */
    private val actionsMutableSharedFlow = MutableSharedFlow<UIEvent<DownloadAction>>(1)
    val actions: SharedFlow<UIEvent<DownloadAction>> = actionsMutableSharedFlow.asSharedFlow()

    suspend fun updateDownloadedList(
        download: DownloadAction,
    ) = actionsMutableSharedFlow.emit(download.toUIEvent())

    suspend fun updateDownloadCompleted(
        download: DownloadAction,
    ) = actionsMutableSharedFlow.emit(download.toUIEvent())
}
