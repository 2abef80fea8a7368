/*
 * Holds the immutable state of a category screen. The three paged abstract lists, the category
 * data and a first-page marker are each LazyData values that start Empty. Lists of the latest
 * abstract, article and feedback updates start empty. The bottom-sheet fields hold visibility, one
 * abstract, its optional download status and media.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

data class CategoryState(
    val abstractsAll: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val abstractsMostPopular: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val abstractsNews: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val data: LazyData<CategoryData> = LazyData.Empty,
    val firstPage: LazyData<Unit> = LazyData.Empty,

    val lastAbstractsUpdate: List<AbstractUpdate> = listOf(),
    val lastArticlesUpdate: List<ArticleUpdate> = listOf(),
    val lastCategoryFeedbackUpdate: List<CategoryFeedback> = listOf(),

    // bottom sheet
    val bottomSheetVisible: Boolean = false,
    val abstractSheet: LazyData<Abstract> = LazyData.Empty,
    val downloadStatus: DownloadStatus? = null,
    val media: LazyData<Unit> = LazyData.Empty
) {
    companion object {
        /**
         * Builds sample state: abstractsAll wraps three Abstract.mock() entries via toPagedList(0,
         * true), data wraps CategoryData.mock(), and every other field keeps its default.
         */
        fun mock(): CategoryState {
            return CategoryState(
                abstractsAll = listOf(Abstract.mock(), Abstract.mock(), Abstract.mock()).toPagedList(0, true).toData(),
                data = CategoryData.mock().toData()
            )
        }
    }
}
