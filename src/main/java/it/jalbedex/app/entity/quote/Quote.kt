/*
 * Defines a quote with its id, text, author and feedback value, plus a factory for a fixed sample
 * instance.
 */
package it.jalbedex.app.entity.quote

import it.jalbedex.app.entity.feedback.Feedback

data class Quote(
        val id: String,
        val text: String,
        val author: String,
        val feedback: Feedback
) {

    companion object {
        /**
         * Each call builds a new instance, but data-class equality makes all mock results equal to
         * one another.
         */
        fun mock(): Quote = Quote(
                "id",
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                "Name Name Name",
                Feedback.Like
        )
    }
}
