/*
 * Wraps the detail reply under the bookserie key and turns it into an AbstractSeriesDetail.
 * toAbstractSeriesDetail reads each field through safe calls, so a missing series, translation or
 * field yields null at that point. It builds the entity only when every required value is present
 * and otherwise returns null.
 */
package it.jalbedex.app.data.repository.abstracts.series.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.domain.ext.isDensityMoreThanTwo
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset

data class SeriesDetailResponse(
    @Json(name = "bookserie")
    val series: SeriesDetailDataResponse? = null,
) {
    fun toAbstractSeriesDetail(): AbstractSeriesDetail? {
        val id = series?.id.emptyOrBlankToNull()
        val slug = series?.slug
        // mapNotNull drops books whose preview conversion gives null. An empty list is still
        // non-null, so it passes the check below.
        val abstracts = series?.abstracts?.mapNotNull { it.toAbstractPreview() }
        val translationSlug = series?.translation?.slug
        val title = series?.translation?.title
        val catchline = series?.translation?.catchline
        val description = series?.translation?.description
        val coverUrl = series?.translation?.coverUrl
        // The thumbnail size follows the density check. thumbUrl is not required, and image falls
        // back to coverUrl when it is null.
        val thumbUrl = if (isDensityMoreThanTwo()) {
            series?.translation?.thumbs?.detailThumb
        } else {
            series?.translation?.thumbs?.detailSmallThumb
        }
        val alternativeText = series?.translation?.alt
        // Instant.parse accepts only an ISO-8601 instant and throws DateTimeParseException on any
        // other text. A malformed value therefore propagates out of this method instead of
        // producing null.
        val publishedAt = series?.translation?.publishedAt
            .emptyOrBlankToNull()?.let {
                Instant.parse(it).atZone(ZoneOffset.UTC)
            }
        val publishedState = series?.translation?.publishState
            .let(PublishStateParser::parse)
        return if (
            id != null &&
            slug != null &&
            abstracts != null &&
            translationSlug != null &&
            title != null &&
            catchline != null &&
            description != null &&
            coverUrl != null &&
            alternativeText != null &&
            publishedState != null &&
            publishedAt != null
        ) {
            AbstractSeriesDetail(
                id = id,
                slug = slug,
                abstracts = abstracts,
                slugTranslated = translationSlug,
                title = title,
                catchline = catchline,
                description = description,
                coverUrl = coverUrl,
                alt = alternativeText,
                publishedAt = publishedAt,
                publishState = publishedState,
                image = thumbUrl ?: coverUrl
            )
        } else {
            null
        }
    }
}
