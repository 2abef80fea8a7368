package it.jalbedex.app.data.repository.abstracts.network.response

import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.entity.Thumbs

/**
 * A null receiver still yields a Thumbs, with every field computed from null.
 */
fun AbstractThumbsResponse?.toThumbs(): Thumbs {
    return Thumbs(
        newSmallThumb = this?.newSmallThumb.emptyOrBlankToNull(),
        listThumb = this?.listThumb.emptyOrBlankToNull(),
        largeThumb = this?.largeThumb.emptyOrBlankToNull(),
        newCarouselThumb = this?.newCarouselThumb.emptyOrBlankToNull(),
        detailThumb = this?.detailThumb.emptyOrBlankToNull()
    )
}
