/*
 * Shows an error toast carrying the event's error when the podcast event is a follow failure.
 */
package it.jalbedex.app.podcast.ui

import android.content.Context

import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.podcast.data.PodcastEvent

fun PodcastEvent.handleFollowError(context: Context) =
    when (this) {
        is PodcastEvent.FollowError ->
            context.errorToast(this.error)
    }
