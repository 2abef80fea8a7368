/*
 * Declares recording an update's audio position in seconds, returning the resulting
 * CurrentProgress.
 */
package it.jalbedex.app.domain.usecase.theupdate

import it.jalbedex.app.entity.progress.CurrentProgress

import javax.inject.Singleton

@Singleton
interface SetTheUpdatesAudioProgressUseCase {
    suspend operator fun invoke(theUpdateId: String, seconds: Int): CurrentProgress
}
