/*
 * Fetches a page of daily shorts from the repository, using the current token and content
 * language. It also offers thin pass-throughs that store, read and clear a DailyShorts set and
 * convert a viewed date to and from a string. Every method here only forwards to the repository,
 * so any caching, storage or date format rules are set there.
 */
package it.jalbedex.app.domain.usecase.shorts

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.shorts.DailyShorts
import javax.inject.Inject
import org.threeten.bp.LocalDateTime

class SearchDailyShortsUseCase @Inject constructor(
    private val repository: ShortsRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(
        pageItemsCount: Int,
    ) : DailyShorts {
        // pageItemsCount is passed on unchanged, with no range check at this level.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()

        return repository.searchDailyShorts(
            token = token,
            contentLanguage = language,
            pageItemsCount = pageItemsCount
        )
    }

    suspend fun saveDailyShorts(dailyShorts: DailyShorts) = repository.saveDailyShorts(dailyShorts)
    suspend fun getDailyShorts() = repository.getDailyShorts()
    suspend fun clearDailyShorts() = repository.clearDailyShorts()

    suspend fun serializeDataShortViewed(date: LocalDateTime) = repository.serializeDataShortViewed(date)

    suspend fun deserializeDataShortViewed(dateString: String) = repository.deserializeDataShortViewed(dateString)
}
