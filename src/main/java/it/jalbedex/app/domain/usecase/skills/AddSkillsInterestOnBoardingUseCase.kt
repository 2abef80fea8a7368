/*
 * Saves the skills a user liked during onboarding and, when at least one was chosen, logs an
 * analytics event with their count. The token and content language are read first, then the
 * feedback is stored through SkillRepository. Only after that returns is the event sent with
 * provider EAnalyticsProvider.ALL.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class AddSkillsInterestOnBoardingUseCase @Inject constructor(
    private val repository: SkillRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) {
    suspend operator fun invoke(idsSkills: List<String>) {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        // Runs even for an empty list, so an empty selection still reaches the repository, and if
        // this throws no event is logged.
        repository.setFeedbacks(token, language, idsSkills)
        // Example: three ids give numLiked = 3, while an empty list skips logging.
        if (idsSkills.isNotEmpty())
            // coroutineScope suspends until the log call and any children it starts finish before
            // invoke returns.
            coroutineScope {
                logAnalyticsEventUseCase(
                    event = AnalyticsEvent.OnBoardingSkillLiked,
                    provider = arrayOf(EAnalyticsProvider.ALL),
                    numLiked = idsSkills.size
                )
            }
    }
}
