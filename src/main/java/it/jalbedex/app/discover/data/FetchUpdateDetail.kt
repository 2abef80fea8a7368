/*
 * Fetches an update's detail by its id and passes the use case's result through nullToError.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

internal suspend fun DiscoverViewModel.fetchUpdateDetail(update: TheUpdate): TheUpdateDetail =
    getTheUpdateDetailUseCase(update.id).nullToError()
