/*
 * Forwards each freemium getter and saver to FreemiumRepository unchanged, with no caching or
 * validation, so every value comes straight from the injected repository.
 */
package it.jalbedex.app.domain.usecase.freemium

import javax.inject.Inject

class GetFreemiumUseCase @Inject constructor(private val repository: FreemiumRepository) {

    suspend fun getShowPremiumContent(): Boolean = repository.getShowPremiumContent()
    suspend fun saveShowPremiumContent(showPremiumContent: Boolean) {
        repository.saveShowPremiumContent(showPremiumContent)
    }

    suspend fun getIsFreemium(): Boolean = repository.getIsFreemium()
    suspend fun saveIsFreemium(isFreemium: Boolean) {
        repository.saveIsFreemium(isFreemium)
    }

    suspend fun getEndTimeContent() = repository.getEndTimeContent()
    /**
     * Pairs with getEndTimeContent above, though the repository method it calls is named
     * saveEndPremiumContent.
     */
    suspend fun saveEndTimePremiumContent(endTime: Long) {
        repository.saveEndPremiumContent(endTime)
    }
}
