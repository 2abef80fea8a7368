/*
 * Suspending storage contract for freemium flags and a premium end time, with a getter and a saver
 * for each value.
 */
package it.jalbedex.app.domain.usecase.freemium

interface FreemiumRepository {
    suspend fun getShowPremiumContent(): Boolean
    suspend fun saveShowPremiumContent(showPremiumContent: Boolean)
    suspend fun getIsFreemium(): Boolean
    suspend fun saveIsFreemium(isFreemium: Boolean)
    suspend fun saveEndPremiumContent(endTime: Long)
    suspend fun getEndTimeContent(): Long
    suspend fun clearDataFreemium()
}
