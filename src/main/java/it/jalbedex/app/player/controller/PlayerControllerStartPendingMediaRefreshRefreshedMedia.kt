/*
 * Invokes the given suspend action and returns the media it yields, or null.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.media.Media

internal suspend fun refreshedMedia(refreshedMediaAction: suspend () -> Media?) = refreshedMediaAction()
