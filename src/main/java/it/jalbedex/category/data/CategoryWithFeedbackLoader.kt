/*
 * Fetches the category for the view model's categoryId using Policy.LocalFirst, then passes the
 * result through nullToError.
 */
package it.jalbedex.category.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy

suspend fun CategoryViewModel.loadCategoryWithFeedback() =
    getCategoryWithFeedbackUseCase(
        id = categoryId,
        policy = Policy.LocalFirst
    ).nullToError()
