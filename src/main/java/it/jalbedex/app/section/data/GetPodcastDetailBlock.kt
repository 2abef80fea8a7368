/*
 * Loads the detail of one podcast by id and publishes it into the view model state. A user lookup
 * is started alongside it in the given scope. The state then moves to Loading and finally to the
 * fetched data.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class GetPodcastDetailBlock(

    private val viewModel: SectionViewModel,

    private val id: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The returned Deferred is never awaited, so the detail fetch below does not wait for the
        // user lookup.
        scope.async { viewModel.getUserUseCase.invoke(Policy.LocalFirst).nullToError() }
        viewModel.emit { copy(podcastDetail = LazyData.Loading()) }
        val result = viewModel.getPodcastDetailUseCase.invoke(id).nullToError()
        viewModel.emit {
            // sendOnDotsPodcastClickedAction is set together with the result, after the Loading state above.
            copy(
                podcastDetail = result.toData(),
                sendOnDotsPodcastClickedAction = true)
        }
    }
}
