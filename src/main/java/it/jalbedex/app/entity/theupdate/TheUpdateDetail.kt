/*
 * Holds the full detail of one update, as kotlinx.serialization decodes it, and turns it into the
 * lighter TheUpdate model. The class carries text, media links, publish data, categories, content
 * blocks and three progress states. mock() builds a fixed instance, with nested mocks for
 * categories and progress. toTheUpdate() copies the fields across.
 */
package it.jalbedex.app.entity.theupdate

import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.mock.Mock
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate

/**
 * kotlinx.serialization has no built-in serializer for the threetenbp LocalDate, so publishDate
 * names DateSerializer explicitly. The other fields use their types' own serializers.
 */
@Serializable
data class TheUpdateDetail(
    val id: String,
    val title: String,
    val body: String,
    val type: TheUpdateType,
    val slug: String,
    val imageUrl: String,
    val soundUrl: String?,
    @Serializable(with = DateSerializer::class) val publishDate: LocalDate,
    val categories: List<TheUpdateCategory>,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val currentProgress: CurrentProgress,
    val newsUrl: String,
    val publishState: EPublishState,
    val blocks: List<Blocks>
) {
    companion object {
        /**
         * Returns a fixed placeholder instance. It has three identical mock categories, no blocks
         * and the PUBLISHED state, and its date comes from Mock.localDate. Two calls give equal
         * objects under data-class equality.
         */
        fun mock(): TheUpdateDetail {
            return TheUpdateDetail(
                id = "id",
                title = "Title Title Title",
                body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                type = TheUpdateType.TopNews,
                slug = "slug",
                imageUrl = "image_url",
                soundUrl = "sound_ur",
                publishDate = Mock.localDate,
                categories = listOf(TheUpdateCategory.mock(), TheUpdateCategory.mock(), TheUpdateCategory.mock()),
                readProgress = ReadProgress.mock(),
                audioProgress = AudioProgress.mock(),
                currentProgress = CurrentProgress.mock(),
                newsUrl = "news_url",
                publishState = EPublishState.PUBLISHED,
                blocks = emptyList()
            )
        }
    }

    /**
     * Passes every field by name into TheUpdate except newsUrl, which this conversion drops. The
     * elvis on blocks never takes its right side, because blocks is declared non-null.
     */
    fun toTheUpdate(): TheUpdate {
        return TheUpdate(
            id = id,
            title = title,
            body = body,
            type = type,
            blocks = blocks ?: emptyList(),
            slug = slug,
            imageUrl = imageUrl,
            soundUrl = soundUrl,
            publishDate = publishDate,
            categories = categories,
            readProgress = readProgress,
            audioProgress = audioProgress,
            currentProgress = currentProgress,
            publishState = publishState
        )
    }

}
