/*
 * Holds fixed sample values: texts of several lengths, an HTML snippet and one fixed moment given
 * in three date types. The strings are compile-time constants, while the date values are plain
 * vals because threetenbp objects are built at run time.
 */
package it.jalbedex.app.entity.mock

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

object Mock {

    /**
     * The Big variants differ from the short ones only in length: titleBig repeats the word ten
     * times and nameBig repeats it thirteen times.
     */
    const val title = "Title Title Title"
    const val titleBig = "Title Title Title Title Title Title Title Title Title Title"
    const val subtitle = "Subtitle Subtitle Subtitle"
    const val name = "Name Name Name"
    const val nameBig = "Name Name Name Name Name Name Name Name Name Name Name Name Name"

    /**
     * bodySmall is the first two sentences of body, and body is the opening of bodyBig, so each
     * shorter text is a prefix of the next longer one.
     */
    const val bodySmall = "Lorem ipsum dolor sit amet, consectetur adipiscing elit." +
            " In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum."
    const val body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit." +
            " In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum." +
            " Fusce rutrum purus elit, nec lacinia elit bibendum vel. " +
            "Suspendisse volutpat gravida urna, at tincidunt ante tempus non." +
            " Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum" +
            " rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo" +
            " venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus."
    const val bodyBig = "Lorem ipsum dolor sit amet, consectetur adipiscing elit." +
            " In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum." +
            " Fusce rutrum purus elit, nec lacinia elit bibendum vel. " +
            "Suspendisse volutpat gravida urna, at tincidunt ante tempus non." +
            " Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum" +
            " rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo" +
            " venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus." +
            " Aliquam risus magna, blandit nec semper non, ultricies a enim." +
            " Sed nec gravida lacus. Class aptent taciti sociosqu ad litora torquent" +
            " per conubia nostra, per inceptos himenaeos." +
            " Sed egestas, turpis ac suscipit egestas," +
            " lectus felis rutrum eros, at venenatis tortor metus et diam." +
            " Fusce tincidunt nisl a sem fermentum, nec molestie augue porttitor." +
            " Integer hendrerit vel urna cursus pretium." +
            " Donec sodales, lacus quis dignissim pharetra," +
            " lectus est dictum erat, quis pretium libero arcu id nisi." +
            " Suspendisse eget lorem at tortor suscipit dapibus convallis id urna."

    /**
     * Unlike the other texts, this holds HTML markup for an unordered list of three items, so
     * shown as plain text its tags would appear literally.
     */
    const val benefits =
    "<ul>" +
            "<li>Gestire la propria creatività. </li>" +
            "<li>Monetizzare le proprie competenze artistiche. </li>" +
            "<li>Usare la creatività per vivere meglio.</li>" +
            "</ul>"

    const val button = "Button Button Button"

    /**
     * All three values fall on the same calendar day, and the two time values share 12:30. Only
     * zoneDateTime is pinned to UTC, so it alone names a single instant.
     */
    val localDate = LocalDate.of(2021, 6, 10)
    val localDateTime = LocalDateTime.of(2021, 6, 10, 12, 30)
    val zoneDateTime = ZonedDateTime.of(2021, 6, 10, 12, 30, 0, 0, ZoneOffset.UTC)
}
