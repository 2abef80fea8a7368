/*
 * Holds an abstract's listing data, with Author objects as authors, a free flag, and an optional
 * cover URL and thumbs. The companion's mock gives a sample with two mock authors.
 */
package it.jalbedex.app.entity.abstracts

import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.author.Author

data class AbstractPreview(
    val id: String,
    val title: String,
    val catchline: String,
    val authors: List<Author>,
    val free: Boolean,
    val coverUrl: String?,
    val thumbs: Thumbs?
) {
    companion object {
        /**
         * free defaults to true, so mock() gives a free preview and mock(false) a non-free one.
         * Every other field stays fixed.
         */
        fun mock(free: Boolean = true): AbstractPreview {
            return AbstractPreview(
                "id",
                "Title Title Title",
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                listOf(Author.mock(), Author.mock()),
                free,
                "cover",
                Thumbs.mock()
            )
        }
    }
}
