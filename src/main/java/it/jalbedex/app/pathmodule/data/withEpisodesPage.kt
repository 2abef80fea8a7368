package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Returns a new state where the path episodes are marked as loaded.
 *
 * @param snapshot The current snapshot of the `PathModuleState`.
 * @param episodesPath The `PagedList<Article>` containing the successfully loaded episodes.
 * @return A modified `PathModuleState` with the updated path episodes page.
 */
fun PathModuleViewModel.withEpisodesPage(
    snapshot: PathModuleState,
    episodesPath: PagedList<Article>,
) = snapshot.copy(
    episodesPath = updateEpisodesWithPagedList(episodesPath),
)
