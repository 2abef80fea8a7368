/*
 * Sets a state's offline abstracts to a given list of details.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.abstracts.AbstractDetail

internal class OfflineAbstractsUpdate(private val offlineAbstracts: List<AbstractDetail>) {

    /**
     * The copy replaces the list outright and leaves every other field as it was.
     */
    operator fun LibraryState.invoke(): LibraryState = copy(
        offlineAbstracts = offlineAbstracts
    )

}
