/*
 * Holds what the category list screen shows: paged abstracts, screen data, a title, the first-page
 * load status, and lists of the latest abstract, article and category feedback updates.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

/**
 * Every field has an empty default, so a new state has nothing loaded, and firstPage carries only
 * a load status with no payload.
 */
data class CategoryListState(
    val abstractsAll: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val data: LazyData<CategoryListData> = LazyData.Empty,
    val title: String = "",
    val firstPage: LazyData<Unit> = LazyData.Empty,
    val lastAbstractsUpdate: List<AbstractUpdate> = emptyList(),
    val lastArticlesUpdate: List<ArticleUpdate> = emptyList(),
    val lastCategoryFeedbackUpdate: List<CategoryFeedback> = emptyList()
) {
    companion object {
        /**
         * Sample state with three mock abstracts paged by toPagedList(0, true) and mock screen
         * data, both wrapped as loaded data.
         */
        fun mock() = CategoryListState(
            abstractsAll = listOf(
                Abstract.mock(),
                Abstract.mock(),
                Abstract.mock(),
            ).toPagedList(0, true).toData(),
            data = CategoryListData.mock().toData()
        )
    }
}
