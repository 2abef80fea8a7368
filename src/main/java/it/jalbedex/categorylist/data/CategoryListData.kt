/*
 * Bundles the lazily loaded user with an optional category and its feedback, for the category list
 * screen.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData

data class CategoryListData(
    val user: LazyData<User> = LazyData.Empty,
    val categoryWithFeedback: CategoryWithFeedback?
) {
    companion object {
        /**
         * Sample value that leaves the user empty.
         */
        fun mock() = CategoryListData(
            categoryWithFeedback = CategoryWithFeedback.mock()
        )
    }
}
