/*
 * Keeps a row's five optional thumbnail strings as one embedded value and copies them field by
 * field into the domain Thumbs.
 */
package it.jalbedex.app.data.datasource.database.content

import it.jalbedex.app.entity.Thumbs

/**
 * The field names match the thumbnail columns that the 14→15, 18→19 and 20→21 migrations add to
 * articles and abstracts.
 */
data class ThumbsEmbeddedEntity(
    val smallThumb: String?,
    val listThumb: String?,
    val largeThumb: String?,
    val carouselThumb: String?,
    val detailThumb: String?,
) {

    /**
     * Copies each field one to one and leaves nulls as they are.
     */
    fun toThumbs(): Thumbs = Thumbs(
        smallThumb = smallThumb,
        listThumb = listThumb,
        largeThumb = largeThumb,
        carouselThumb = carouselThumb,
        detailThumb = detailThumb,
    )
}
