/*
 * Maps a network payload into domain entities. The payload pairs an update's content with its
 * reaction progress. toTheUpdate reads fields from the nested content, its translation and the
 * reaction progress, and builds an entity only when every required field is present.
 * toTheUpdateDetail reuses that result and adds a link taken from a separately fetched response.
 * Both return null, rather than a partial object, when data is incomplete.
 */
package it.jalbedex.app.data.repository.theupdate.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateDetail
import it.jalbedex.app.entity.theupdate.TheUpdateType

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

data class TheUpdateResponse(
    @Json(name = "reaction") val reaction: TheUpdateReactionResponse? = null,
    @Json(name = "theupdate") val theUpdate: TheUpdateContentResponse? = null
) {

    /**
     * Collects every field first, then lets the when below decide. Body, sound URL, categories and
     * blocks are optional, and all other fields are required.
     */
    fun toTheUpdate(): TheUpdate? {
        val id = theUpdate?.id
        // A missing type is passed to decode as an empty string rather than null.
        val type = TheUpdateType.decode(theUpdate?.type.orEmpty())
        val title = theUpdate?.translation?.title
        val body = theUpdate?.translation?.body.orEmpty()
        val blocks = theUpdate?.translation?.blocks?.map { it.toBlocks() }
        val slug = theUpdate?.translation?.linkSlug
        val imageUrl = theUpdate?.translation?.imageUrl
        val soundUrl = theUpdate?.translation?.soundUrl.emptyOrBlankToNull()
        val publishDate = catchToNull {
            LocalDate.parse(theUpdate?.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        }
        // Categories that fail to convert are dropped instead of rejecting the whole update.
        val categories = theUpdate?.categories?.mapNotNull { it.toTheUpdateCategory() }
        // All three progress values come from the reaction object. A response without reaction or
        // progress makes all three null, which rejects the update.
        val readProgress = reaction?.progress?.readProgress?.toReadProgress()
        val audioProgress = reaction?.progress?.listenProgress?.toAudioProgress()
        val currentProgress = reaction?.progress?.currentProgress?.toCurrentProgress()
        val publishState = PublishStateParser.parse(theUpdate?.translation?.publishState)

        // Conditions are checked in order, and the first missing required value yields null. For
        // example, a payload with content but no reaction object fails at readProgress. Missing
        // categories and blocks become empty lists.
        return when {
            id == null -> null
            title == null -> null
            slug == null -> null
            imageUrl == null -> null
            publishDate == null -> null
            readProgress == null -> null
            audioProgress == null -> null
            currentProgress == null -> null
            publishState == null -> null
            else -> TheUpdate(
                id = id,
                title = title,
                body = body,
                type = type,
                slug = slug,
                imageUrl = imageUrl,
                soundUrl = soundUrl,
                publishDate = publishDate,
                categories = categories.orEmpty(),
                readProgress = readProgress,
                audioProgress = audioProgress,
                currentProgress = currentProgress,
                publishState = publishState,
                blocks = blocks.orEmpty()
            )
        }
    }

    /**
     * Requires everything toTheUpdate requires, plus the link from the separate response. The
     * publish state is parsed again from the same translation field.
     */
    fun toTheUpdateDetail(data: TheUpdateNewsUrlResponse): TheUpdateDetail? {
        val item = toTheUpdate()
        val blocks = item?.blocks
        val url = data.dataDetails?.link
        val publishState = PublishStateParser.parse(theUpdate?.translation?.publishState)

        // Any of the three missing yields null. Blocks are taken from the base item and default to
        // an empty list.
        return if (item == null || url == null || publishState == null) {
            null
        } else {
            TheUpdateDetail(
                id = item.id,
                title = item.title,
                body = item.body,
                type = item.type,
                slug = item.slug,
                imageUrl = item.imageUrl,
                soundUrl = item.soundUrl,
                publishDate = item.publishDate,
                categories = item.categories,
                readProgress = item.readProgress,
                audioProgress = item.audioProgress,
                currentProgress = item.currentProgress,
                newsUrl = url,
                publishState = publishState,
                blocks = blocks.orEmpty()
            )
        }
    }
}
