/*
 * Turns a throwable into an error value with the ErrorMapper and stores it as podcastDetail in a
 * copied SectionState.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError

internal suspend fun SectionState.withPodcastDetailError(e: Throwable, errorMapper: ErrorMapper) =
    copy(
        podcastDetail = e.toError(errorMapper),
    )
