/*
 * Bundles a user, a media item and its read settings into one immutable value with data-class
 * equality and copy.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.settings.read.ReadSettings

data class MediaReadData(val user: User, val media: Media, val readSettings: ReadSettings)
