/*
 * Loads one page of a section and feeds the results into the view model through emit. The section
 * type is read once from the current state. A loading step for this page is emitted first. The
 * branch for that type then picks its data and emits a type-specific update, passed as a function
 * reference. Lists the view model already holds are wrapped as page 0 instead of being fetched.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.section.Section
import it.jalbedex.app.entity.section.SectionType

internal class GetPageBlock(

    private val viewModel: SectionViewModel,

    private val page: Int
) {

    suspend operator fun invoke() {
        val type = viewModel.state.section.type()

        viewModel.emit(
            SectionViewModelGetPageLoading(
                page = page,
                type = type)::invoke
        )

        // Lists already held by the view model are used before fetching the page
        when (type) {

            SectionType.Articles -> {
                // A held list is marked completed when it is shorter than pageSize, so 7 items
                // with a pageSize of 10 give isCompleted true.
                val articles = viewModel.getArticlesList()?.let { list ->
                    list.toPagedList(0, isCompleted = list.size < viewModel.pageSize)
                } ?: viewModel.getArticles(page, Policy.Network)
                viewModel.emit(
                    SectionViewModelGetPageArticles(
                        viewModel = viewModel,
                        articles = articles)::invoke
                )
            }

            SectionType.Abstracts -> {
                // Held abstracts are cut to pageSize, but completion is judged on the full list
                // size.
                val abstracts = viewModel.getAbstractList()?.let { list ->
                    list.take(viewModel.pageSize).toPagedList(
                        0,
                        isCompleted = list.size < viewModel.pageSize
                    )
                } ?: viewModel.getAbstracts(page)
                viewModel.emit(SectionViewModelGetPageAbstracts(viewModel = viewModel, abstracts = abstracts)::invoke)
            }

            SectionType.Podcast -> {
                // Followed sections load their podcasts without using page.
                if (viewModel.state.section is Section.Followed) {
                    val result = viewModel.getFollowedPodcasts()
                    viewModel.emit(SectionViewModelGetPagePodcastsData(podcasts = result)::invoke)
                } else {
                    viewModel.emit(
                        SectionViewModelGetPagePodcasts(
                            viewModel = viewModel,
                            podcasts = viewModel.getPodcasts(page))::invoke
                    )
                }
            }
        }
    }
}
