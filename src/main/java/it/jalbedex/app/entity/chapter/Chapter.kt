/*
 * Holds one chapter's number, title and body, and is marked @Serializable so kotlinx.serialization
 * can encode and decode it; toChapterInfo drops the body to give the lighter ChapterInfo, and mock
 * builds a fixed instance.
 */
package it.jalbedex.app.entity.chapter

import kotlinx.serialization.Serializable

@Serializable
data class Chapter(
    val number: Int,
    val title: String,
    val body: String
) {

    /**
     * Copies number and title only, so the result carries none of the body text.
     */
    fun toChapterInfo(): ChapterInfo {
        return ChapterInfo(
            number = number,
            title = title
        )
    }

    companion object {
        fun mock(): Chapter {
            return Chapter(
                number = 1,
                title = "Title Title Title",
                body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus."
            )
        }
    }
}
