/*
 * Binds one media to a load function, so callers supply only a position, which may be null.
 */
package it.jalbedex.app.core.media_audio.ui

import it.jalbedex.app.entity.media.Media

internal class MediaAudioLoadMediaCallback(
    private val loadMedia: (Media, Long?) -> Unit,
    private val media: Media
) : Function1<Long?, Unit> {
  override fun invoke(position: Long?) {
    loadMedia(media, position)
  }
}
