/*
 * Reloads an abstract media by passing its abstract detail id to the controller's fetchAbstract.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.media.Media

internal class AbstractMediaRefresher(private val controller: PlayerController, private val media: Media.AbstractMedia) {
  suspend operator fun invoke() = controller.fetchAbstract(media.abstractDetail.id)
}
