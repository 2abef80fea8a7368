/*
 * Marks both category lists as failed, converting the throwable through the view model's error
 * mapper.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.data.error.toError

suspend fun StatisticsFeedbackState.categoriesErrorUpdate(
    e: Throwable,
    viewModel: StatisticsFeedbackViewModel,
) = copy(
    categories = categories.toError(viewModel.errorMapper, e),
    categoriesSource = categoriesSource.toError(viewModel.errorMapper, e),
)
