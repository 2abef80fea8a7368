/*
 * Loads the media identified by the current state's media argument.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.media.Media

internal suspend fun MediaReadViewModel.fetchMedia(): Media = getMediaUseCase(state.mediaArg.toMediaId())
