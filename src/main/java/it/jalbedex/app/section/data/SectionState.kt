/*
 * Holds a section's state: the Section itself, separately loaded podcasts, abstracts, articles,
 * data, first page and podcast detail, each wrapped in LazyData, plus lists of recent updates and
 * a flag. As a data class it supports copy() for deriving updated states.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.entity.section.Section
import it.jalbedex.app.entity.section.SectionType

/**
 * Only section is required; every other field defaults to Empty, an empty list or false, so a
 * fresh state has nothing loaded.
 */
data class SectionState(
    val section: Section,
    val podcasts: LazyData<PagedList<Podcast>> = LazyData.Empty,
    val abstracts: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val articles: LazyData<PagedList<Article>> = LazyData.Empty,
    val data: LazyData<SectionData> = LazyData.Empty,
    val firstPage: LazyData<Unit> = LazyData.Empty,
    val podcastDetail: LazyData<PodcastDetail> = LazyData.Empty,
    val lastAbstractsUpdate: List<AbstractUpdate> = emptyList(),
    val lastArticlesUpdate: List<ArticleUpdate> = emptyList(),
    val lastCategoryFeedbackUpdate: List<CategoryFeedback> = emptyList(),
    val sendOnDotsPodcastClickedAction: Boolean = false
) {
    companion object {
        /**
         * Builds a sample ContinueWith Abstracts state with three mock abstracts via
         * toPagedList(0, true) and mock section data; other fields keep defaults.
         */
        fun mock(): SectionState =
            SectionState(
                section = Section.ContinueWith(SectionType.Abstracts),
                abstracts = listOf(Abstract.mock(), Abstract.mock(), Abstract.mock()).toPagedList(0, true).toData(),
                data = SectionData.mock().toData()
            )
    }
}
