package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.pagination.PagedList

/**
 * `PathModuleViewModel` extension function used to fetch the list of episodes that are part of the path module.
 *
 * @return `PagedList<Article>` representing the fetched list of path module episodes.
 */
suspend fun PathModuleViewModel.fetchEpisodesPath() =
    getEpisodesOthers(0, idPath(), idModule())
