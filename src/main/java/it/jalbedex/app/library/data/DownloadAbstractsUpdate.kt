/*
 * Loads the downloaded abstract details and stores them in the view model's state as its offline
 * abstracts.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.abstracts.AbstractDetail
import kotlinx.coroutines.CoroutineScope

internal class DownloadAbstractsUpdate(private val model: LibraryViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val list: List<AbstractDetail> = model.getDownloadedAbstractsUseCase()
        // Inside emit, this@emit is the state, so with() runs OfflineAbstractsUpdate's extension
        // invoke on it.
        model.emit { with(OfflineAbstractsUpdate(list)) { this@emit.invoke() } }
    }

}
