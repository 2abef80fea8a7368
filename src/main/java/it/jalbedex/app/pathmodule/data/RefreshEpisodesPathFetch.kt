/*
 * Fetches page 0 of the other episodes for the current path and module.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.pagination.PagedList

internal suspend fun PathModuleViewModel.refreshEpisodesPathFetch(): PagedList<Article> =
    getEpisodesOthers(0, idPath(), idModule())
