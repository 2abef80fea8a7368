/*
 * Resumes the application by delegating straight to the app repository, adding no logic.
 */
package it.jalbedex.app.domain.usecase.app

import javax.inject.Inject

class ResumeApplicationUseCase @Inject constructor(
    private val repository: AppRepository
) {

    suspend operator fun invoke() {
        repository.resumeApp()
    }
}
