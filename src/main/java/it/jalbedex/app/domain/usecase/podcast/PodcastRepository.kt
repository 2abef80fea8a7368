/*
 * Podcast data access contract used by the podcast use cases. All six operations are suspending
 * and take the user token and content language, plus an id, a slug, or page numbers.
 */
package it.jalbedex.app.domain.usecase.podcast

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.podcast.PodcastDetail

interface PodcastRepository {

    /**
     * A nullable result lets GetPodcastDetailUseCase pass a missing detail on as null.
     */
    suspend fun getDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
    ): PodcastDetail?

    suspend fun getDetailBySlug(
        token: UserToken,
        contentLanguage: ContentLanguage,
        slug: String,
    ): PodcastDetail?

    suspend fun search(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageSize: Int,
    ): PagedList<Podcast>

    /**
     * Takes an id and returns a plain list, not a paged one.
     */
    suspend fun getFollowedPodcasts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
    ): List<Podcast>

    /**
     * Follow and unfollow return nothing, so a caller sees only completion or a thrown exception.
     */
    suspend fun followPodcast(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
    )

    suspend fun unFollowPodcast(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
    )
}
