/*
 * Holds one immutable snapshot of independently loaded data: paged podcasts, three paged article
 * lists, a Unit-typed sections value, an optional user, and update and feedback lists.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast

/**
 * Each LazyData field defaults to Empty except user, which defaults to null, a separate state from
 * Empty.
 */
data class ExtraState(
    val podcast: LazyData<PagedList<Podcast>> = LazyData.Empty,
    val continueWith: LazyData<PagedList<Article>> = LazyData.Empty,
    val suggested: LazyData<PagedList<Article>> = LazyData.Empty,
    val lastPublished: LazyData<PagedList<Article>> = LazyData.Empty,
    val sections: LazyData<Unit> = LazyData.Empty,
    val user: LazyData<User>? = null,
    val lastUpdate: List<ArticleUpdate> = emptyList(),
    val lastCategoryFeedbackUpdate: List<CategoryFeedback> = emptyList()
) {
    companion object {
        /**
         * Built only from the defaults, so every list starts empty.
         */
        fun mock(): ExtraState {
            return ExtraState()
        }
    }
}
