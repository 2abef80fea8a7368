/*
 * Maps a Moshi-parsed API payload (an article, its reaction metadata, its podcast record and a
 * top-level podcast id) into the domain Article or ArticleDetail. Both mappers read nested fields
 * through a possibly null article receiver. They fill optional text and flags with empty strings,
 * false or empty lists, and return null unless every required value is present. The detail mapper
 * checks the same values plus read time, and also carries chapters, summary, purpose and feedback.
 * Neither mapper mutates state.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.feedback.Feedback

/**
 * Every property defaults to null, so a JSON object missing any of the four keys still
 * deserializes; only the mappers decide what is mandatory.
 */
data class ArticleResponse(
    @Json(name = "reaction")
    val metadata: ArticleMetaResponse? = null,
    @Json(name = "article")
    val article: ArticleDetailsResponse? = null,
    @Json(name = "podcast")
    val articlePodcastResponse: ArticlePodcastResponse? = null,
    @Json(name = "podcast_id")
    val podcastId: String? = null,
) {
    /**
     * Inside with, this is the nullable article, so every article field is read with a safe call;
     * a null article makes id null and the result null.
     */
    fun toArticle() = with(article) {
        val id = this?.id
        val authors = this?.authors
            ?.mapNotNull { it.toAuthor() }
            ?: emptyList()
        val podcastTitle = articlePodcastResponse?.title ?: ""
        // The top-level podcast_id wins over the id inside the podcast object; with neither
        // present the Article gets an empty string rather than failing.
        val podcastId = podcastId
            ?: articlePodcastResponse?.podcastId
            ?: ""
        val title = this?.translation?.title
        val thumbUrl = articlePodcastResponse?.img ?: ""
        // The three progress values come from the same reaction block and each is required below,
        // so a response without reaction metadata never maps to an Article.
        val readProgress = metadata?.progress?.readProgress?.toReadProgress()
        val coverUrl = this?.translation?.coverUrl
        // toThumbs accepts a null receiver and still returns a Thumbs, so thumbs is never null
        // here.
        val thumbs = this?.translation?.thumbs.toThumbs()
        val catchLine = this?.translation?.catchline
        val audioProgress = metadata?.progress?.listenProgress?.toAudioProgress()
        val currentProgress = metadata?.progress?.currentProgress?.toCurrentProgress()
        val coming = this?.translation?.coming ?: false
        val audio = this?.translation?.audio?.toAudio()
        val favourite = metadata?.favourite ?: false
        val publishState = PublishStateParser.parse(this?.translation?.publishState)
        val free = this?.translation?.free ?: false
        val slug = articlePodcastResponse?.slug ?: ""

        // Optional fields such as cover, catchline, thumbs and authors never block the mapping;
        // e.g. an article with id and title but no listen progress returns null.
        return@with if (id != null &&
            title != null &&
            readProgress != null &&
            audioProgress != null &&
            currentProgress != null &&
            publishState != null &&
            audio != null
        ) {
            Article(
                id = id,
                titleEpisode = title,
                imagePodcast = thumbUrl,
                titlePodcast = podcastTitle,
                podcastId = podcastId,
                coverUrl = coverUrl,
                thumbs = thumbs,
                catchline = catchLine,
                library = favourite,
                authors = authors,
                readProgress = readProgress,
                audioProgress = audioProgress,
                currentProgress = currentProgress,
                coming = coming,
                audio = audio,
                publishState = publishState,
                free = free,
                slug = slug,
            )
        } else null
    }

    fun toArticleDetail() = with(article) {
        val id = this?.id
        val title = this?.translation?.title
        val podcast = articlePodcastResponse?.title ?: ""
        val podcastId = podcastId ?: articlePodcastResponse?.podcastId ?: ""
        val podcastThumb = articlePodcastResponse?.img ?: ""
        val catchLine = this?.translation?.catchline
        val authors = this?.authors
            ?.mapNotNull { it.toAuthor() }
            ?: emptyList()
        // Chapters whose conversion returns null are dropped rather than failing the whole detail.
        val textPaths = this?.translation?.chapters
            ?.mapNotNull { it.toChapter() }
            ?: emptyList()
        val audio = this?.translation?.audio?.toAudio()
        val progress = metadata?.progress?.readProgress?.toReadProgress()
        val audioProgress = metadata?.progress?.listenProgress?.toAudioProgress()
        val currentProgress = metadata?.progress?.currentProgress?.toCurrentProgress()
        val coverImageUrl = this?.translation?.coverUrl
        val thumbs = this?.translation?.thumbs.toThumbs()
        val publishState = PublishStateParser.parse(this?.translation?.publishState)
        val summary = this?.translation?.summary
        val intentions = this?.translation?.purpose
        // readTime is required only for the detail, so a response that maps to an Article can
        // still yield null here.
        val readTime = metadata?.progress?.readTime
        val favourite = metadata?.favourite ?: false
        val coming = this?.translation?.coming ?: false
        val slug = articlePodcastResponse?.slug ?: ""
        val free = this?.translation?.free ?: false
        // liked 1 gives Like and -1 gives Dislike; zero, any other number or a missing reaction
        // all give Empty.
        val feedback = when (metadata?.feedback?.liked) {
            1 -> Feedback.Like
            -1 -> Feedback.Dislike
            else -> Feedback.Empty
        }

        return@with if (id != null &&
            title != null &&
            audio != null &&
            progress != null &&
            audioProgress != null &&
            currentProgress != null &&
            publishState != null &&
            readTime != null
        ) {
            ArticleDetail(
                id = id,
                podcastId = podcastId,
                titleEpisode = title,
                titlePodcast = podcast,
                imagePodcast = podcastThumb,
                coverUrl = coverImageUrl,
                thumbs = thumbs,
                catchline = catchLine,
                library = favourite,
                summary = summary,
                purpose = intentions,
                authors = authors,
                chapters = textPaths,
                audio = audio,
                readProgress = progress,
                audioProgress = audioProgress,
                currentProgress = currentProgress,
                readTime = readTime,
                feedback = feedback,
                coming = coming,
                publishState = publishState,
                free = free,
                slug = slug,
            )
        } else {
            null
        }
    }
}
