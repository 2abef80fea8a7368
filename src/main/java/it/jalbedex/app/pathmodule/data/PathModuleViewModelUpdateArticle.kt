/*
 * A suspend state transformer that returns the given PathModuleState with its article set to the
 * LazyData captured at construction.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.datatype.LazyData

internal class PathModuleViewModelUpdateArticle(
    private val data: LazyData<ArticleData>,
) : suspend (PathModuleState) -> PathModuleState {

    override suspend fun invoke(state: PathModuleState): PathModuleState =
        state.copy(article = data)

}
