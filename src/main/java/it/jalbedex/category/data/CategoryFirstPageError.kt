/*
 * Records a failed first-page load on CategoryState, emptying the all-abstracts list alongside the
 * error.
 */
package it.jalbedex.category.data

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.entity.datatype.LazyData

suspend fun CategoryState.withFirstPageError(
    throwable: Throwable, errorMapper: ErrorMapper
): CategoryState {
    // The mapper turns the throwable into the error value stored in firstPage.
    val error = throwable.toError<Unit>(errorMapper)
    return copy(
        abstractsAll = LazyData.Empty,
        firstPage = error,
    )
}
