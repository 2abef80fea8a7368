package it.jalbedex.app.section.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.section.SectionType

internal class SectionViewModelGetPageLoading(private val page: Int, private val type: SectionType) {

    // The first page shows a full loading state; later pages mark only the list of the given type as loading.
    suspend operator fun invoke(state: SectionState): SectionState =
        if (page == 0) {
            // Page 0 is the first page, so only firstPage changes and the lists keep their content.
            state.copy(firstPage = LazyData.Loading())
        } else {
            // Any other section type falls back to marking abstracts as loading.
            when (type) {
                is SectionType.Articles -> state.copy(articles = state.articles.toLoading())
                is SectionType.Abstracts -> state.copy(abstracts = state.abstracts.toLoading())
                is SectionType.Podcast -> state.copy(podcasts = state.podcasts.toLoading())
                else -> state.copy(abstracts = state.abstracts.toLoading())
            }
        }
}
