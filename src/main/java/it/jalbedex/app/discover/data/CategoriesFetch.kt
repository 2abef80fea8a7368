/*
 * Fetches categories with feedbacks from the view model, then applies nullToError.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.ext.nullToError

class CategoriesFetch(
    private val model: DiscoverViewModel,
) {
    suspend operator fun invoke() = model.getCategoriesWithFeedbacksUseCase().nullToError()
}
