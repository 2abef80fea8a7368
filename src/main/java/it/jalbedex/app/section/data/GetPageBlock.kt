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

        // The page type is emitted before any data is fetched.
        viewModel.emit(
            PageTypeEmit(
                page = page,
                type = type)
        )

        // Lists already held by the view model are used before fetching the page
        when (type) {

            // A cached articles list is always shown as page 0, whatever page was asked for. It
            // counts as the last page when shorter than pageSize, e.g. 12 items with pageSize 20.
            SectionType.Articles -> {
                val articles = viewModel.articlesList?.let { list ->
                    list.toPagedList(0, reachedEnd = list.size < viewModel.pageSize)
                } ?: viewModel.getArticles(page, Policy.Network)
                viewModel.emit(
                    ArticlesEmit(
                        viewModel = viewModel,
                        data = articles)
                )
            }

            SectionType.Abstracts -> {
                // Only the first pageSize cached abstracts are shown, but reachedEnd is judged on
                // the untrimmed list size.
                val abstracts = viewModel.abstractList?.let { list ->
                    list.take(viewModel.pageSize).toPagedList(
                        0,
                        reachedEnd = list.size < viewModel.pageSize
                    )
                } ?: viewModel.getAbstracts(page)
                viewModel.emit(AbstractsEmit(viewModel = viewModel, data = abstracts))
            }

            SectionType.Podcast -> {
                // Followed sections load their podcasts without the page number.
                if (viewModel.state.section is Section.Followed) {
                    val result = viewModel.getFollowedPodcasts()
                    viewModel.emit(FollowedPodcastsEmit(data = result))
                } else {
                    viewModel.emit(
                        PodcastsEmit(
                            viewModel = viewModel,
                            data = viewModel.getPodcasts(page))
                    )
                }
            }
        }
    }
}
