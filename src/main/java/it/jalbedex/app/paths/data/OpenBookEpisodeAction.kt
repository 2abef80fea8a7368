/*
 * Returns a suspend action that opens a book episode by its id, as an abstract when isAbstract is
 * set and otherwise as an article.
 */
package it.jalbedex.app.paths.data

internal fun openBookEpisodeAction(
    action: PathAction,
    model: PathViewModel,
): suspend () -> Unit =
    {
        when {
            (action as PathAction.OpenBookEpisode).booksEpisodes.isAbstract -> model.abstract(action.booksEpisodes.id)
            else -> model.article(action.booksEpisodes.id)
        }
    }
