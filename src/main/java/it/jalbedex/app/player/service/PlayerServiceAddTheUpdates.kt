/*
 * Turns each update into a media entry, paired with the given type, and appends it to the caller's
 * list unless that id is already present. Cookies and headers are loaded concurrently once and
 * shared by every entry.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.addTheUpdates(
    theUpdateList: List<TheUpdate>,
    service: PlayerService,
    detailMediaList: MutableList<Pair<Media, MediaType>>,
    mediaType: MediaType
) {
    val cookies = async { service.loadCookies() }
    val headers = async { service.loadHeaders() }
    theUpdateList.forEach { theUpdate ->
        val theUpdateDetail: TheUpdateDetail = async {
            service.fetchTheUpdateDetail(theUpdate)
        }.await()
        val media = Media.TheUpdateMedia(theUpdateDetail, cookies.await(), headers.await())
        // Skip updates whose media is already in the list
        if(!detailMediaList.map { it.first.id }.contains(media.id)) {
            detailMediaList.add(media to mediaType)
        }
    }
}
