/*
 * Clears category feedbacks through the clear-only repository rather than the full category one.
 */
package it.jalbedex.app.domain.usecase.categories

import javax.inject.Inject

class ClearCategoriesFeedbacksUseCase @Inject constructor(
    private val repository: CategoryClearRepository
) {

    suspend operator fun invoke() {
        repository.clearCategoriesFeedbacks()
    }
}
