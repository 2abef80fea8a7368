/*
 * Holds an expert's summary fields as plain strings, can be encoded and decoded with
 * kotlinx.serialization, and has a companion that builds a fixed sample instance.
 */
package it.jalbedex.app.entity.expert

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds the serializer from the constructor properties, so every field
 * is required when decoding, and renaming one changes its expected key.
 */
@Serializable
data class Expert(
    val id: String,
    val firstName: String,
    val lastName: String,
    val image: String,
    val description: String,
) {
    companion object {
        /**
         * Each call returns a new instance filled with fixed placeholder text.
         */
        fun mock() =
            Expert(
                id = "id",
                firstName = "FirstName",
                lastName = "LastName",
                image = "image",
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum." +
                    " Fusce rutrum purus elit, nec lacinia elit bibendum vel. " +
                    "Suspendisse volutpat gravida urna, at tincidunt ante tempus non." +
                    " Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, " +
                    "vestibulum rhoncus lorem. Vivamus mollis finibus cursus." +
                    " Donec sed tellus non justo venenatis fringilla vel vitae odio." +
                    " Donec in pulvinar leo, nec aliquet purus.",
            )
    }
}
