/*
 * Puts one loaded page list into the discover state's categories, with the view model doing the
 * merge.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

class CategoryLoadedUpdate(
    private val viewModel: DiscoverViewModel,
    private val horizontalList: HorizontalList.Category,
    private val category: PagedList<Abstract>,
) {
    /**
     * The key is categoryWithFeedback, not the given list itself, and the new map is built only
     * when invoked.
     */
    operator fun invoke(state: DiscoverState) = state.copy(
        categories = viewModel.updateCategory(horizontalList.categoryWithFeedback, category),
    )
}
