/*
 * Holds the path module's state as one immutable value, with each loadable part wrapped in
 * LazyData so it can start out as LazyData.Empty.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

/**
 * A default instance starts with every LazyData field Empty, no updates and info false; as a data
 * class, a change is made with copy, which keeps the other fields.
 */
data class PathModuleState(
    val booksPath: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val episodesPath: LazyData<PagedList<Article>> = LazyData.Empty,
    val lastUpdate: List<AbstractUpdate> = emptyList(),
    val data: LazyData<ArticleData> = LazyData.Empty,
    val firstPage: LazyData<Unit> = LazyData.Empty,
    val info: Boolean = false,
    val user: LazyData<User> = LazyData.Empty,
)
