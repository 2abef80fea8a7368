/*
 * Feeds each nullable media value from a flow into the view model's state. Every value becomes
 * currentMedia. When a non-null value's media id differs from oldMedia, it is reported as played
 * along with the total list, and then oldMedia is updated to it.
 */
package it.jalbedex.app.playlist.data

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.mediaId
import kotlinx.coroutines.flow.FlowCollector

internal class PlaylistMediaCollector(
    private val viewModel: PlaylistViewModel
) : FlowCollector<Media?> {

    override suspend fun emit(value: Media?) {
        viewModel.emit {
            copy(
                currentMedia = value,
            )
        }
        if (viewModel.stateFlow.value.oldMedia == null) {
            viewModel.emit {
                copy(oldMedia = value)
            }
        }

        // On the first emission oldMedia was just set to this value, so that media is not
        // reported; null values also stop here.
        if (viewModel.stateFlow.value.oldMedia?.mediaId == value?.mediaId || value == null) {
            return
        }

        val mediaItem = MediaItem(false, value, false, false)
        val totalList = viewModel.stateFlow.value.totalMediaList
        viewModel.onMediaItemPlayed(mediaItem, totalList)

        viewModel.emit {
            copy(oldMedia = value)
        }
    }
}
