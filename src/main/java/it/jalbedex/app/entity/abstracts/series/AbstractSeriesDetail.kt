/*
 * Holds the detailed form of an abstract series, with the same twelve fields as AbstractSeries
 * except that abstracts is a list of AbstractPreview objects instead of strings. Neither type
 * converts to the other here, so a field added to one is not picked up by the other unless it is
 * added there by hand. The companion's mock() supplies a fixed sample instance for use without
 * real data.
 */
package it.jalbedex.app.entity.abstracts.series

import it.jalbedex.app.entity.abstracts.AbstractPreview
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.mock.Mock
import org.threeten.bp.ZonedDateTime

/**
 * As a data class, equality compares the abstracts lists element by element using
 * AbstractPreview's own equals. Two details therefore differ if any preview differs or if the
 * previews come in another order.
 */
data class AbstractSeriesDetail(
        val id: String,
        val slug: String,
        val abstracts: List<AbstractPreview>,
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
         * Builds the sample with two previews, AbstractPreview.mock(true) followed by mock(false),
         * in that order. The remaining values match AbstractSeries.mock(), including publishedAt
         * from Mock.zoneDateTime and state PUBLISHED.
         */
        fun mock() = AbstractSeriesDetail(
                id = "id",
                slug = "slug",
                abstracts = listOf(AbstractPreview.mock(true), AbstractPreview.mock(false)),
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
