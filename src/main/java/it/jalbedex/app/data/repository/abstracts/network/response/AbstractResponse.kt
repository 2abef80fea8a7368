/*
 * Pairs the user's "reaction" metadata with the "book" details and builds three domain views from
 * them: Abstract, AbstractDetailPreview and AbstractDetail. Each converter reads fields in
 * sequence and uses an elvis return to give null as soon as a required value is missing. Nested
 * lists fall back to empty, and entries whose own converter returns null are dropped rather than
 * failing the whole result. The file-level toThumbs extension gives every converter a non-null
 * Thumbs.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.feedback.Feedback

data class AbstractResponse(
    @Json(name = "reaction") val userMetadata: UserMetaResponse? = null,
    @Json(name = "book") val abstract: AbstractDetailsResponse? = null
) {

    // Any missing required field makes the conversion yield null.
    fun toAbstract(): Abstract? {
        // After this guard, abstract is smart-cast to non-null, so the later lines use plain dots.
        // The id is taken as-is here, without the emptyOrBlankToNull step used by
        // toAbstractPreview.
        val id = abstract?.id ?: return null
        // A missing categories list gives an empty list, and any entry whose toCategory returns
        // null is skipped.
        val categoryList = abstract.categories?.mapNotNull { it.toCategory() } ?: emptyList()
        val free = abstract.free ?: return null
        val authorList = abstract.authors?.mapNotNull { it.toAuthor() } ?: emptyList()
        val title = abstract.translation?.title ?: return null
        // toThumbs accepts a null receiver, so a missing thumbs object still yields a Thumbs
        // rather than stopping the conversion.
        val thumbs = abstract.translation?.thumbs.toThumbs()
        // Audio, publisher, a parsable publish state and a store URL must all be present, or the
        // result is null, even though publisher and infoUrl are not passed to Abstract.
        val audio = abstract.translation?.audio?.toAudio() ?: return null
        val publisher = abstract.translation?.publisher?.toPublisher() ?: return null
        val publishState =
            PublishStateParser.parse(abstract.translation?.publishState) ?: return null
        val infoUrl = abstract.translation?.storeInfo?.url ?: return null

        // ACTIONS FROM CLIENT
        val favourite = userMetadata?.favourite ?: return null
        // The favourite guard just above smart-casts userMetadata to non-null. Read, listen and
        // current progress, plus readTime, are each required in the same way.
        val readProgress = userMetadata.progress?.readProgress?.toReadProgress() ?: return null
        val audioProgress = userMetadata.progress?.listenProgress?.toAudioProgress() ?: return null
        val currentProgress =
            userMetadata.progress?.currentProgress?.toCurrentProgress() ?: return null
        val time = userMetadata.progress?.readTime ?: return null
        // A liked value of 1 means Like and -1 means Dislike. Anything else, including 0 or a
        // missing feedback, gives Empty, so feedback never makes the conversion fail.
        val feedback = when (userMetadata.feedback?.liked) {
            1 -> Feedback.Like
            -1 -> Feedback.Dislike
            else -> Feedback.Empty
        }

        // Catchline and cover URL are optional and passed through as null when absent.
        val catchline = abstract.translation?.catchline
        val coverUrl = abstract.translation?.coverUrl

        // The arguments are positional, so their order must follow Abstract's constructor.
        // Swapping two values of the same type would still compile.
        return Abstract(
            id,
            title,
            catchline,
            authorList,
            categoryList,
            free,
            favourite,
            feedback,
            coverUrl,
            thumbs,
            currentProgress,
            readProgress,
            audioProgress,
            publishState,
            audio
        )
    }

    /**
     * Uses the same required-field guards as toAbstract, adding tags, audio info, chapter info,
     * extras, notes and experts for a detail screen.
     */
    fun toAbstractDetailPreview(): AbstractDetailPreview? {
        val id = abstract?.id ?: return null
        val categoryList = abstract.categories?.mapNotNull { it.toCategory() } ?: emptyList()
        val free = abstract.free ?: return null
        val authorList = abstract.authors?.mapNotNull { it.toAuthor() } ?: emptyList()
        val tagList = abstract.tags?.mapNotNull { it.toTag() } ?: emptyList()
        val title = abstract.translation?.title ?: return null
        // audioInfo and audio are built from the same audio response, and both conversions must
        // succeed.
        val audioInfo = abstract.translation?.audio?.toAudioInfo() ?: return null
        val audio = abstract.translation?.audio?.toAudio() ?: return null
        val thumbs = abstract.translation?.thumbs.toThumbs()
        val publisher = abstract.translation?.publisher?.toPublisher() ?: return null
        val publishState =
            PublishStateParser.parse(abstract.translation?.publishState) ?: return null
        // Chapters are converted with toChapterInfo here, whereas toAbstractDetail uses toChapter.
        val chapterList =
            abstract.translation?.chapters?.mapNotNull { it.toChapterInfo() } ?: emptyList()
        val infoUrl = abstract.translation?.storeInfo?.url ?: return null

        // ACTIONS FROM CLIENT
        val favourite = userMetadata?.favourite ?: return null
        val readProgress = userMetadata.progress?.readProgress?.toReadProgress() ?: return null
        val audioProgress = userMetadata.progress?.listenProgress?.toAudioProgress() ?: return null
        val currentProgress =
            userMetadata.progress?.currentProgress?.toCurrentProgress() ?: return null
        val time = userMetadata.progress?.readTime ?: return null
        // Each extra goes through AbstractExtraResponse.toExtra, so only audiobook extras survive.
        // For example, extras of type audiobook and podcast give a one-element list.
        val extraList =
            abstract.translation?.extras?.mapNotNull { it.toExtra() } ?: emptyList()
        // A missing note only leaves notes null; it does not stop the conversion.
        val notes = userMetadata.note?.text
        val expertList =
            abstract.translation?.experts?.mapNotNull { it.toExpert() } ?: emptyList()
        val feedback = when (userMetadata.feedback?.liked) {
            1 -> Feedback.Like
            -1 -> Feedback.Dislike
            else -> Feedback.Empty
        }

        val subtitle = abstract.translation?.subtitle
        val catchline = abstract.translation?.catchline
        val coverUrl = abstract.translation?.coverUrl
        val summary = abstract.translation?.summary
        val purpose = abstract.translation?.purpose
        val pages = abstract.translation?.pages
        val publishedAt = abstract.translation?.publishedAt
        val year = abstract.translation?.year
        val isbn = abstract.translation?.isbn

        // Positional arguments must follow AbstractDetailPreview's parameter order exactly,
        // including infoUrl and time, which toAbstract does not pass on.
        return AbstractDetailPreview(
            id,
            categoryList,
            free,
            publishedAt,
            publishState,
            authorList,
            tagList,
            title,
            subtitle,
            catchline,
            coverUrl,
            thumbs,
            summary,
            purpose,
            audioInfo,
            audio,
            pages,
            year,
            isbn,
            publisher,
            chapterList,
            infoUrl,
            favourite,
            readProgress,
            audioProgress,
            currentProgress,
            time,
            extraList,
            feedback,
            notes,
            expertList,
        )
    }

    /**
     * Mirrors toAbstractDetailPreview but skips audio info and converts chapters with toChapter,
     * producing the full AbstractDetail.
     */
    fun toAbstractDetail(): AbstractDetail? {
        val id = abstract?.id ?: return null
        val categoryList = abstract.categories?.mapNotNull { it.toCategory() } ?: emptyList()
        val free = abstract.free ?: return null
        val authorList = abstract.authors?.mapNotNull { it.toAuthor() } ?: emptyList()
        val tagList = abstract.tags?.mapNotNull { it.toTag() } ?: emptyList()
        val title = abstract.translation?.title ?: return null
        val audio = abstract.translation?.audio?.toAudio() ?: return null
        val thumbs = abstract.translation?.thumbs.toThumbs()
        val publisher = abstract.translation?.publisher?.toPublisher() ?: return null
        val publishState =
            PublishStateParser.parse(abstract.translation?.publishState) ?: return null
        val chapterList =
            abstract.translation?.chapters?.mapNotNull { it.toChapter() } ?: emptyList()
        // This guard means url, read again further down, is always non-null and equal to infoUrl
        // once that line runs.
        val infoUrl = abstract.translation?.storeInfo?.url ?: return null

        // ACTIONS FROM CLIENT
        val favourite = userMetadata?.favourite ?: return null
        val readProgress = userMetadata.progress?.readProgress?.toReadProgress() ?: return null
        val audioProgress = userMetadata.progress?.listenProgress?.toAudioProgress() ?: return null
        val currentProgress =
            userMetadata.progress?.currentProgress?.toCurrentProgress() ?: return null
        val time = userMetadata.progress?.readTime ?: return null
        val extraList =
            abstract.translation?.extras?.mapNotNull { it.toExtra() } ?: emptyList()
        val notes = userMetadata.note?.text
        val expertList =
            abstract.translation?.experts?.mapNotNull { it.toExpert() } ?: emptyList()
        // Feedback uses the same mapping as the other converters: 1 gives Like, -1 gives Dislike,
        // and any other value gives Empty.
        val feedback = when (userMetadata.feedback?.liked) {
            1 -> Feedback.Like
            -1 -> Feedback.Dislike
            else -> Feedback.Empty
        }

        val subtitle = abstract.translation?.subtitle
        val catchline = abstract.translation?.catchline
        val coverUrl = abstract.translation?.coverUrl
        val summary = abstract.translation?.summary
        val purpose = abstract.translation?.purpose
        val pages = abstract.translation?.pages
        val publishedAt = abstract.translation?.publishedAt
        val year = abstract.translation?.year
        val isbn = abstract.translation?.isbn
        val url = abstract.translation?.storeInfo?.url

        // The arguments are positional against AbstractDetail's constructor; url fills the slot
        // that infoUrl takes in the preview.
        return AbstractDetail(
            id,
            categoryList,
            free,
            publishedAt,
            publishState,
            authorList,
            tagList,
            title,
            subtitle,
            catchline,
            coverUrl,
            thumbs,
            summary,
            purpose,
            audio,
            pages,
            year,
            isbn,
            publisher,
            chapterList,
            url,
            favourite,
            readProgress,
            audioProgress,
            currentProgress,
            time,
            extraList,
            feedback,
            notes,
            expertList,
        )
    }
}

/**
 * Always returns a Thumbs object, even for a null receiver, so callers need no null check. Each
 * size string passes through emptyOrBlankToNull; newSmallThumb fills smallThumb and
 * newCarouselThumb fills carouselThumb.
 */
fun AbstractThumbsResponse?.toThumbs(): Thumbs {
    return Thumbs(
        smallThumb = this?.newSmallThumb.emptyOrBlankToNull(),
        listThumb = this?.listThumb.emptyOrBlankToNull(),
        largeThumb = this?.largeThumb.emptyOrBlankToNull(),
        carouselThumb = this?.newCarouselThumb.emptyOrBlankToNull(),
        detailThumb = this?.detailThumb.emptyOrBlankToNull()
    )
}
