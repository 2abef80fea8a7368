/*
 * Declares the contract for loading one update's detail from its identifier, suspending until
 * done.
 */
package it.jalbedex.app.domain.usecase.theupdate

import it.jalbedex.app.entity.theupdate.TheUpdateDetail

import javax.inject.Singleton

@Singleton
interface GetTheUpdateDetailUseCase {
    suspend operator fun invoke(theUpdateId: String): TheUpdateDetail
}
