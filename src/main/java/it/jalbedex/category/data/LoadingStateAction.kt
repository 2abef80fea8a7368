/*
 * Marks only firstPage as loading; copy leaves every list as it was.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun CategoryState.loading(): CategoryState {
    return copy(firstPage = LazyData.Loading())
}
