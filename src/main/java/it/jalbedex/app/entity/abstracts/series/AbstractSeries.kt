/*
 * Holds one series of abstracts as an immutable value, with its abstracts listed as plain strings
 * rather than nested objects, alongside text fields, image fields, a publish time and a publish
 * state. The companion's mock() builds a fixed sample instance with placeholder text, so callers
 * can get a ready-made series without any data source.
 */
package it.jalbedex.app.entity.abstracts.series

import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.mock.Mock
import org.threeten.bp.ZonedDateTime

/**
 * As a data class, equals, hashCode and copy() work over all twelve constructor fields, so two
 * series with the same id but a different title are not equal.
 */
data class AbstractSeries(
        val id: String,
        val slug: String,
        val abstracts: List<String>,
        val slugTranslated: String,
        val title: String,
        val catchline: String,
        val description: String,
        val coverUrl: String,
        val alt: String,
        val publishedAt: ZonedDateTime,
        val publishState: EPublishState,
        val image: String
) {
    companion object {
        /**
         * Each call returns a new instance with the same values: three abstract entries "1", "2"
         * and "3", the same lorem text for both catchline and description, publishedAt taken from
         * Mock.zoneDateTime, and state PUBLISHED.
         */
        fun mock() = AbstractSeries(
                id = "id",
                slug = "slug",
                abstracts = listOf("1", "2", "3"),
                slugTranslated = "slug",
                title = "Title Title Title",
                catchline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. " +
                        "Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. " +
                        "Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla " +
                        "vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. " +
                        "Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. " +
                        "Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla " +
                        "vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                coverUrl = "",
                alt = "alt",
                publishedAt = Mock.zoneDateTime,
                publishState = EPublishState.PUBLISHED,
                image = ""
        )
    }
}
