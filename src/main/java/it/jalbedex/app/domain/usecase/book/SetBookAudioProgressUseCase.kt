/*
 * Contract for storing audio progress, in seconds, for the book that extraId identifies.
 */
package it.jalbedex.app.domain.usecase.book

import javax.inject.Singleton

@Singleton
interface SetBookAudioProgressUseCase {
    suspend operator fun invoke(extraId: String, seconds: Long)
}
