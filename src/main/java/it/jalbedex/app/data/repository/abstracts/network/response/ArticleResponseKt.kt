/*
 * Converts the thumbnail block of an article response into the domain Thumbs value.
 */
@file:JvmName("ArticleResponseKt")

package it.jalbedex.app.data.repository.abstracts.network.response

import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.entity.Thumbs

/**
 * The medium size feeds listThumb; each size goes through emptyOrBlankToNull.
 */
fun ArticleThumbsResponse?.toThumbs(): Thumbs {
    return Thumbs(
        smallThumb = this?.smallThumb.emptyOrBlankToNull(),
        listThumb = this?.mediumThumb.emptyOrBlankToNull(),
        largeThumb = this?.largeThumb.emptyOrBlankToNull(),
        carouselThumb = this?.carouselThumb.emptyOrBlankToNull(),
        detailThumb = this?.detailThumb.emptyOrBlankToNull(),
    )
}
