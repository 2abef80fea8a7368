/*
 * The async block for SuggestedKeywordsCollect: it loads keywords through the view model's use
 * case with the LocalFirst policy, and nullToError yields non-null Keywords.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.suggested.Keywords
import kotlinx.coroutines.CoroutineScope

class SuggestedKeywordsFetch(
    private val model: SearchViewModel
) : suspend (CoroutineScope) -> Keywords {
    override suspend fun invoke(scope: CoroutineScope): Keywords =
        model.getSuggestedKeywordUseCase(Policy.LocalFirst).nullToError()
}
