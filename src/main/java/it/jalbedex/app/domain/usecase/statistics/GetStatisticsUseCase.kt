/*
 * Fetches statistics for the current user by reading the user token and then the content language,
 * and passing both to one repository call. A null from the repository is returned unchanged.
 */
package it.jalbedex.app.domain.usecase.statistics

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.statistics.Statistics
import javax.inject.Inject

class GetStatisticsUseCase @Inject constructor(
    private val repository: StatisticsRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {

    suspend operator fun invoke(): Statistics? {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return repository.getStatistics(token, language)
    }
}
