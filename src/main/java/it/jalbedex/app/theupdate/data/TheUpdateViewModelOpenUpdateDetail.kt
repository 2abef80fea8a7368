/*
 * Loads an update's detail by calling the use case with that update's id, then passing the result
 * through nullToError.
 */
package it.jalbedex.app.theupdate.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

internal suspend fun fetchOpenUpdateDetail(useCase: GetTheUpdateDetailUseCase, update: TheUpdate): TheUpdateDetail = useCase(update.id).nullToError()
