/*
 * Immutable podcast screen state whose defaults describe nothing loaded yet: empty podcast data,
 * no updates and no user.
 */
package it.jalbedex.app.podcast.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.podcast.PodcastDetail

data class PodcastState(
    val podcast: LazyData<PodcastDetail> = LazyData.Empty,
    val lastUpdate: List<ArticleUpdate> = emptyList(),
    val user: User? = null
) {
    companion object {
        /**
         * Wraps the mock podcast detail as loaded data, giving a filled state without any loading
         * step.
         */
        fun mock(): PodcastState = PodcastState(podcast = PodcastDetail.mock().toData())
    }
}
