/*
 * Sends only the pending category changes, as id and feedback pairs, to the save use case.
 */
package it.jalbedex.app.core.interests.data

internal class SaveCategoriesFeedbacksCall(
    private val viewModel: InterestsViewModel
) {
    suspend operator fun invoke() {
        val categories = viewModel.state.value.categoriesDiffs.map {
            it.category.id to it.feedback
        }
        viewModel.setCategoriesFeedbackUseCase.invoke(categories)
    }
}
