/*
 * Swaps the category's data field for new lazily loaded data via copy.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.datatype.LazyData

suspend fun CategoryState.withFeedbacks(
    data: LazyData<CategoryData>
) = copy(
    data = data
)
