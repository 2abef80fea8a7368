/*
 * Holds an expert's full profile: the same summary fields as Expert, plus an HTML description and
 * the expert's list of abstracts, with a companion that builds a fixed sample. It is not marked
 * @Serializable, so unlike Expert it gets no generated serializer of its own.
 */
package it.jalbedex.app.entity.expert

import it.jalbedex.app.entity.abstracts.Abstract

/**
 * As a data class, its equality, hashCode and copy include abstracts, so two details are equal
 * only when their abstract lists hold equal elements in the same order; copy reuses the same list
 * object rather than duplicating it.
 */
data class ExpertDetail(
    val id: String,
    val firstName: String,
    val lastName: String,
    val image: String,
    val description: String,
    val htmlDescription: String,
    val abstracts: List<Abstract>,
) {
    companion object {
        /**
         * Each call builds a new sample: htmlDescription holds longer placeholder text with no
         * markup, and abstracts holds two results of Abstract.mock().
         */
        fun mock() =
            ExpertDetail(
                id = "id",
                firstName = "FirstName",
                lastName = "LastName",
                image = "image",
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum." +
                    " Fusce rutrum purus elit, nec lacinia elit bibendum vel." +
                    " Suspendisse volutpat gravida urna, at tincidunt ante tempus non." +
                    " Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, " +
                    "vestibulum rhoncus lorem. Vivamus mollis finibus cursus. " +
                    "Donec sed tellus non justo venenatis fringilla vel vitae odio." +
                    " Donec in pulvinar leo, nec aliquet purus.",
                htmlDescription = "Lorem ipsum dolor sit amet," +
                    " consectetur adipiscing elit. In efficitur risus accumsan, " +
                    "pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, " +
                    "nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, " +
                    "at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero," +
                    " rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus." +
                    " Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar " +
                    "leo, nec aliquet purus. Aliquam risus magna, blandit nec semper non, ultricies a enim." +
                    " Sed nec gravida lacus. Class aptent taciti sociosqu ad litora torquent per conubia nostra," +
                    " per inceptos himenaeos. Sed egestas, turpis ac suscipit egestas, lectus felis rutrum eros," +
                    " at venenatis tortor metus et diam. Fusce tincidunt nisl a sem fermentum, nec molestie augue" +
                    " porttitor. Integer hendrerit vel urna cursus pretium. Donec sodales, lacus quis dignissim" +
                    " pharetra, lectus est dictum erat, quis pretium libero arcu id nisi." +
                    " Suspendisse eget lorem at tortor suscipit dapibus convallis id urna.",
                abstracts = listOf(Abstract.mock(), Abstract.mock()),
            )
    }
}
