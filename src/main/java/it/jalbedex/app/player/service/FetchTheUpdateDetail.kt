/*
 * Looks up an update's detail by its id through the use case, then passes the result to
 * nullToError.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

internal suspend fun PlayerService.fetchTheUpdateDetail(update: TheUpdate): TheUpdateDetail {
    return getTheUpdateDetailUseCase(update.id).nullToError()
}
