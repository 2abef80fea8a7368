/*
 * Carries one-off results: a share payload with its deep link, or an error.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class PathEvent {
    data class Share(val PathData: PathData, val deepLink : String): PathEvent()
    data class LibraryError(val error: JalbeDexException): PathEvent()
}
