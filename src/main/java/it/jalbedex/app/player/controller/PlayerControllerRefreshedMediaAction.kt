/*
 * Refreshes an abstract media item by fetching its abstract again through its id.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.media.Media

internal suspend fun PlayerController.refreshedMediaAction(media: Media.AbstractMedia) =
    fetchAbstract(media.id)
