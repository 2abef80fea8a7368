/*
 * Maps the podcast detail payload into a PodcastDetail entity. It returns null when any required
 * value is absent, so callers get either a complete entity or nothing.
 */
package it.jalbedex.app.data.repository.podcast.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.data.repository.abstracts.network.response.ArticleResponse
import it.jalbedex.app.domain.ext.isDensityMoreThanTwo
import it.jalbedex.app.entity.podcast.PodcastDetail

data class PodcastDetailResponse(
    @Json(name = "data")
    val data: PodcastResponse? = null,
    @Json(name = "episodes")
    val episodes: List<ArticleResponse>? = null,
) {

    fun toPodcastDetail(): PodcastDetail? {
        val podcastId = data?.podcast?.id
        val title = data?.podcast?.translation?.title
        val description = data?.podcast?.translation?.description
        // The elvis applies to the whole if. For example, when isDensityMoreThanTwo() is true and
        // img is null, alterImg is used. Otherwise smallImg is tried first, with the same
        // fallback.
        val podcastImage = if (isDensityMoreThanTwo()) {
            data?.podcast?.translation?.img
        } else {
            data?.podcast?.translation?.smallImg
        } ?: data?.podcast?.translation?.alterImg

        val authorImgUrl = data?.podcast?.translation?.authorImg
        // Authors and episodes that fail to map are dropped, and a missing list becomes empty, so
        // neither can make the result null.
        val authors = data?.podcast?.authors?.mapNotNull { it.toAuthor() } ?: emptyList()
        val totalEpisodes = data?.totEpisodes
        val slug = data?.slug
        // A missing follow flag counts as not following.
        val isFollowing = data?.isFollow ?: false
        val episodes = episodes?.mapNotNull { it.toArticle() } ?: emptyList()
        val state = PublishStateParser.parse(data?.podcast?.translation?.publishState)

        // Every field except authors, episodes and isFollow must be present. A null result from
        // PublishStateParser.parse also makes the whole mapping return null.
        return if (
            podcastId == null ||
            title == null ||
            description == null ||
            podcastImage == null ||
            authorImgUrl == null ||
            totalEpisodes == null ||
            state == null ||
            slug == null
        ) {
            null
        } else {
            PodcastDetail(
                id = podcastId,
                title = title,
                description = description,
                image = podcastImage,
                authorImage = authorImgUrl,
                authors = authors,
                totEpisodes = totalEpisodes,
                isFollow = isFollowing,
                articles = episodes,
                publishState = state,
                slug = slug,
            )
        }
    }
}
