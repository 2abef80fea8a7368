/*
 * Holds one immutable content update: its text, media URLs, publish date, categories, reading and
 * listening progress, publish state and content blocks. The companion mock builds a fully filled
 * sample instance from fixed values and the nested types' own mocks.
 */
package it.jalbedex.app.entity.theupdate

import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.mock.Mock
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress
import org.threeten.bp.LocalDate

/**
 * As a data class, equality and copy() cover all fourteen properties; soundUrl is the only
 * nullable one, so an update may have no audio.
 */
data class TheUpdate(
    val id: String,
    val title: String,
    val body: String,
    val type: TheUpdateType,
    val slug: String,
    val imageUrl: String,
    val soundUrl: String?,
    val publishDate: LocalDate,
    val categories: List<TheUpdateCategory>,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val currentProgress: CurrentProgress,
    val publishState: EPublishState,
    val blocks: List<Blocks>,
) {
    companion object {
        /**
         * Every call builds a new instance with the same placeholder values, three equal
         * categories from TheUpdateCategory.mock(), the shared Mock.localDate and no blocks.
         */
        fun mock() = TheUpdate(
            id = "id",
            title = "Title Title Title",
            body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
            type = TheUpdateType.TopNews,
            slug = "slug",
            imageUrl = "image_url",
            soundUrl = "sound_ur",
            publishDate = Mock.localDate,
            categories = listOf(
                TheUpdateCategory.mock(),
                TheUpdateCategory.mock(),
                TheUpdateCategory.mock()
            ),
            readProgress = ReadProgress.mock(),
            audioProgress = AudioProgress.mock(),
            currentProgress = CurrentProgress.mock(),
            publishState = EPublishState.PUBLISHED,
            blocks = emptyList()
        )
    }
}
