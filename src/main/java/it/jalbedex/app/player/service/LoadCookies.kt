/*
 * Returns the service's cookies by delegating to getCookies.
 */
package it.jalbedex.app.player.service

internal suspend fun PlayerService.loadCookies(): Map<String, String> = getCookies()
