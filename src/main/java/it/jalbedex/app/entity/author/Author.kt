/*
 * Defines an author record with an id, a name and a description that may be null, plus a mock()
 * factory that builds a fixed sample author. The class carries kotlinx.serialization's
 * @Serializable annotation.
 */
package it.jalbedex.app.entity.author

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates a serializer from the constructor properties, so
 * renaming a property changes its serialized key.
 */
@Serializable
data class Author(
    val id: String,
    val name: String,
    val description: String?,
) {
    companion object {
        /**
         * Each call builds a new Author with the same literal id, name and placeholder
         * description.
         */
        fun mock() = Author(
            "id",
            "Name Name Name",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus."
        )
    }
}
