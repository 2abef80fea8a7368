/*
 * Delegates to the service's use case and returns its result unchanged.
 */
package it.jalbedex.app.player.service

internal suspend fun loadCategoriesWithFeedbacks(service: PlayerService) =
    service.getCategoriesWithFeedbacksUseCase.invoke()
