/*
 * Returns the service's headers by delegating to getHeaders.
 */
package it.jalbedex.app.player.service

internal suspend fun PlayerService.loadHeaders(): Map<String, String> = getHeaders()
