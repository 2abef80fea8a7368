/*
 * Converts the decoded "bookseries" payload into domain AbstractSeries objects. Each item's id,
 * slug and book ids are combined with fields from its nested translation, a density-dependent
 * thumbnail and a publish date read as a UTC instant. Items missing any required value are skipped
 * rather than failing the whole list.
 */
package it.jalbedex.app.data.repository.abstracts.series.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.domain.ext.isDensityMoreThanTwo
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset

data class SeriesResponse(
    @Json(name = "bookseries")
    val series: List<SeriesDataResponse>? = null
) {
    fun toAbstractSeries(): List<AbstractSeries>? {
        // Returns null only when the array itself is absent; if every item is skipped the result
        // is an empty list.
        val rawSeries = series ?: return null
        val parsedSeries = mutableListOf<AbstractSeries>()
        rawSeries.forEach { rawSingleAbstractSeries ->
            val id = rawSingleAbstractSeries.id.emptyOrBlankToNull()
            val slug = rawSingleAbstractSeries.slug
            val trans = rawSingleAbstractSeries.translation
            val translationSlug = trans?.slug
            val title = trans?.title
            val catchline = trans?.catchline
            val description = trans?.description
            val coverUrl = trans?.coverUrl
            val altCoverDescription = trans?.alt
            // Books without an id are left out, so an empty books list is kept, while a missing
            // books array skips the series.
            val booksIds = rawSingleAbstractSeries.books?.mapNotNull {
                it.id
            }
            // On screens denser than two the 906x618 thumbnail is used, otherwise the 604x412 one.
            val detailBookCover = if (
                isDensityMoreThanTwo()
            ) {
                trans?.thumbs?.detailThumb
            } else {
                trans?.thumbs?.detailSmallThumb
            }
            // Empty or blank dates become null and skip the item; any other text that is not an
            // ISO-8601 instant makes Instant.parse throw out of the whole conversion.
            val publishingDate = trans?.publishedAt.emptyOrBlankToNull()?.let {
                Instant.parse(it).atZone(ZoneOffset.UTC)
            }
            val publishState = PublishStateParser.parse(
                source = trans?.publishState,
            )
            if (
                id == null ||
                slug == null ||
                booksIds == null ||
                translationSlug == null ||
                title == null ||
                catchline == null ||
                description == null ||
                coverUrl == null ||
                altCoverDescription == null ||
                publishingDate == null ||
                publishState == null
            ) {
                return@forEach
            }
            // The detail cover is not required: when the chosen thumbnail is missing, the cover
            // URL stands in for it.
            val abstractSeries = AbstractSeries(
                id,
                slug,
                booksIds,
                translationSlug,
                title,
                catchline,
                description,
                coverUrl,
                altCoverDescription,
                publishingDate,
                publishState,
                detailBookCover ?: coverUrl,
            )
            parsedSeries.add(abstractSeries)
        }
        return parsedSeries.toList()
    }
}
