/*
 * Puts the user field into a new loading value built without its previous one, unlike the retry
 * helpers.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun LibraryState.userLoadingState(): LibraryState = copy(user = LazyData.Loading())
