/*
 * Pairs a User wrapped in LazyData, defaulting to LazyData.Empty, with a nullable
 * CategoryWithFeedback.
 */
package it.jalbedex.category.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData

data class CategoryData(
    val user: LazyData<User> = LazyData.Empty,
    val categoryWithFeedback: CategoryWithFeedback?,
) {

    companion object {
        /**
         * Sets only categoryWithFeedback, so user stays LazyData.Empty.
         */
        fun mock() =
            CategoryData(
                categoryWithFeedback = CategoryWithFeedback.mock(),
            )
    }

}
