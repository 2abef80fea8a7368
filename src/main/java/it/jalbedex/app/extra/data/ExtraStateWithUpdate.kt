/*
 * Stores a list of article updates as the state's lastUpdate, replacing the previous list.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.articles.ArticleUpdate

internal class ExtraStateWithUpdate(private val update: List<ArticleUpdate>) {

    operator fun invoke(state: ExtraState): ExtraState {
        return state.copy(lastUpdate = update)
    }

}
