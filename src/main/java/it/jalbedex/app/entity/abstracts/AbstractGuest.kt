/*
 * Holds an abstract's display data in which authors are plain name strings and the cover URL and
 * thumbs may be null. The companion's mock builds a filled sample instance.
 */
package it.jalbedex.app.entity.abstracts

import it.jalbedex.app.entity.Thumbs

data class AbstractGuest(
    val id: String,
    val title: String,
    val catchline: String,
    val authors: List<String>,
    val coverUrl: String?,
    val thumbs: Thumbs?
) {
    companion object {
        /**
         * Each call builds a new instance from the same fixed values, so two mocks are equal under
         * data class equality. coverUrl is a placeholder string, not null.
         */
        fun mock(): AbstractGuest {
            return AbstractGuest(
                "id",
                "Title Title Title Title Title Title Title Title Title Title",
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                listOf("Author", "Author"),
                "cover",
                Thumbs.mock()
            )
        }
    }
}
