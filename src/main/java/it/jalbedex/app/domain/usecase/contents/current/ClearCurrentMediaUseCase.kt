package it.jalbedex.app.domain.usecase.contents.current

import javax.inject.Singleton

/**
 * Use case to unset the current media selection.
 */
@Singleton
interface ClearCurrentMediaUseCase {

    suspend operator fun invoke()
}
