/*
 * Search failures as a closed set of events, each carrying a JalbeDexException.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Being sealed, a `when` covering all three subclasses needs no else branch.
 */
sealed class SearchEvent {

    data class FiltersError( val error: JalbeDexException) : SearchEvent()
    data class TheUpdateError( val error: JalbeDexException) : SearchEvent()
    data class LibraryError( val error: JalbeDexException) : SearchEvent()
}
