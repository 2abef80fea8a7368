/*
 * Single one-off event type: a failed follow, carrying the raised exception.
 */
package it.jalbedex.app.podcast.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class PodcastEvent {
    data class FollowError(val error: JalbeDexException) : PodcastEvent()
}
