/*
 * Contract for saving audio progress, given in seconds, on an abstract detail.
 */
package it.jalbedex.app.domain.usecase.abstracts.progress

import it.jalbedex.app.entity.abstracts.AbstractDetail

import javax.inject.Singleton

@Singleton
interface SetAbstractAudioProgressUseCase {
    suspend operator fun invoke(detail: AbstractDetail, seconds: Int)
}
