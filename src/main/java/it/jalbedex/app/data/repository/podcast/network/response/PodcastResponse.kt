/*
 * Moshi-mapped wrapper around one podcast payload: the nested podcast object, its episode count
 * and its follow flag. Properties in the class body pull fields out of the nested translation when
 * the object is built. toPodcast then assembles the domain Podcast from them, or yields null when
 * a required value is absent.
 */
package it.jalbedex.app.data.repository.podcast.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.AuthorResponse
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.domain.ext.isDensityMoreThanTwo
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.podcast.Podcast

data class PodcastResponse(
    @Json(name = "podcast")
    val podcast: PodcastDataResponse? = null,
    @Json(name = "tot_episodes")
    val totEpisodes: Int? = null,
    @Json(name = "follow")
    val isFollow: Boolean? = null,
) {

    /**
     * These derived values are computed once from the constructor arguments; any of them is null
     * when podcast or its translation is null.
     */
    val id: String? = podcast?.id
    val title: String? = podcast?.translation?.title
    // Higher density screens get the larger image; the plain "img" field is the fallback
    val image: String? =
        (if (isDensityMoreThanTwo()) podcast?.translation?.img else podcast?.translation?.smallImg)
            ?: podcast?.translation?.alterImg
    private val authorImage: String? = podcast?.translation?.authorImg
    val authors: List<AuthorResponse>? = podcast?.authors
    val slug: String? = podcast?.slug
    /**
     * A null result here later makes toPodcast return null.
     */
    val publishState: EPublishState? = PublishStateParser.parse(podcast?.translation?.publishState)

    /**
     * Each elvis-return exits the whole function, so a missing id, title, image, author image,
     * slug, episode count or publish state discards the podcast. A totEpisodes of 0 still passes,
     * since only null is checked. Authors whose toAuthor gives null are dropped, and isFollow
     * defaults to false.
     */
    fun toPodcast(): Podcast? {
        return Podcast(
            id = id ?: return null,
            title = title ?: return null,
            image = image ?: return null,
            authorImage = authorImage ?: return null,
            slug = slug ?: return null,
            authors = authors?.mapNotNull { it.toAuthor() } ?: emptyList(),
            totEpisodes = totEpisodes ?: return null,
            isFollow = isFollow ?: false,
            publishState = publishState ?: return null
        )
    }
}
