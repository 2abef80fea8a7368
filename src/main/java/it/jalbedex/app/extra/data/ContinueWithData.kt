/*
 * Returns a copy of the given ExtraState whose continueWith section holds the supplied page of
 * articles as loaded data.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

internal class ContinueWithData(private val continueWith: PagedList<Article>) {

    operator fun invoke(state: ExtraState): ExtraState {
        return state.copy(continueWith = continueWith.toData())
    }

}
