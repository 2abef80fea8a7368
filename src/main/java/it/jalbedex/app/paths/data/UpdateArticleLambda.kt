/*
 * Reducer that puts the supplied lazily loaded article into the state, keeping every other
 * PathState field unchanged through copy.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.datatype.LazyData

internal class UpdateArticleLambda(private val article: LazyData<ArticleData>) : suspend (PathState) -> PathState {
        override suspend fun invoke(state: PathState): PathState {
            return state.copy(
                article = article
            )
            }
        }
