package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Its single subclass carries the failure as a JalbeDexException.
 */
sealed class PathModuleEvent {

    data class LibraryError(val error: JalbeDexException) : PathModuleEvent()
}
