/*
 * Sends the answers gathered during onboarding (categories, skills and abstracts) to the use cases
 * that store them as category likes, skill interests and library entries, and then clears each
 * stored set. The three transfers run at the same time as async children of one coroutineScope.
 * Each transfer is wrapped in catchSuspend, whose catch lambda clears that one set and logs a
 * generic error to Sentry. Analytics start and completion events are logged around the launches.
 */
package it.jalbedex.app.domain.usecase.onboarding

import it.jalbedex.app.domain.ext.catchSuspend
import it.jalbedex.app.domain.usecase.abstracts.library.AddAbstractsLibraryUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.categories.AddCategoriesOnBoardingFeedbackUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.skills.AddSkillsInterestOnBoardingUseCase
import it.jalbedex.app.entity.error.ErrorTrackerPlatform
import it.jalbedex.app.entity.feedback.Feedback
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Holds only injected use cases and keeps no state of its own.
 */
class SendOnBoardingDataUseCase @Inject constructor(
    private val getOnBoardingCategoriesUseCase: GetOnboardingCategoriesUseCase,
    private val getOnBoardingSkillsUseCase: GetOnboardingSkillsUseCase,
    private val getOnBoardingAbstractsUseCase: GetOnboardingAbstractsUseCase,
    private val deleteOnBoardingCategoriesUseCase: DeleteOnBoardingCategoriesUseCase,
    private val deleteOnBoardingSkillsUseCase: DeleteOnBoardingSkillsUseCase,
    private val deleteOnBoardingAbstractsUseCase: DeleteOnBoardingAbstractsUseCase,
    private val addSkillsInterestOnBoardingUseCase: AddSkillsInterestOnBoardingUseCase,
    private val addCategoriesOnBoardingFeedbackUseCase: AddCategoriesOnBoardingFeedbackUseCase,
    private val addAbstractsLibraryUseCase: AddAbstractsLibraryUseCase,
    private val logErrorUseCase: LogErrorUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {

    /**
     * coroutineScope does not return until all three children finish, and the value returned is
     * whatever the abstracts job yields.
     */
    suspend fun invoke() = coroutineScope {
        logAnalyticsEventUseCase(
            event = AnalyticsEvent.OnBoardingStarted,
            provider = arrayOf(EAnalyticsProvider.ALL)
        )
        // Every category is paired with Feedback.Like, so [A, B] becomes [(A, Like), (B, Like)].
        // The set is deleted only after the add call. The catch branch deletes it as well, so the
        // set is cleared on both paths.
        val categories = async {
            catchSuspend(
                block = {
                    val result = getOnBoardingCategoriesUseCase()
                    addCategoriesOnBoardingFeedbackUseCase(result.map { it to Feedback.Like })
                    deleteOnBoardingCategoriesUseCase()
                },
                catch = {
                    deleteOnBoardingCategoriesUseCase()
                    logErrorUseCase(
                        Exception("Onboarding Data Error"),
                        ErrorTrackerPlatform.Sentry
                    )
                }
            )
        }
        // The skills are copied into a new ArrayList before they are handed to the add use case.
        val skills = async {
            catchSuspend(
                block = {
                    val result = getOnBoardingSkillsUseCase()
                    addSkillsInterestOnBoardingUseCase(ArrayList(result))
                    deleteOnBoardingSkillsUseCase()
                },
                catch = {
                    deleteOnBoardingSkillsUseCase()
                    logErrorUseCase(
                        Exception("Onboarding Data Error"),
                        ErrorTrackerPlatform.Sentry
                    )
                }
            )
        }
        // The abstracts go straight from the getter to the library use case without any mapping.
        val abstracts = async {
            catchSuspend(
                block = {
                    addAbstractsLibraryUseCase(getOnBoardingAbstractsUseCase())
                    deleteOnBoardingAbstractsUseCase()
                },
                catch = {
                    deleteOnBoardingAbstractsUseCase()
                    logErrorUseCase(
                        Exception("Onboarding Data Error"),
                        ErrorTrackerPlatform.Sentry
                    )
                }
            )
        }
        // This is logged right after the three jobs are launched, so it can be sent before any of
        // them finishes.
        logAnalyticsEventUseCase(
            event = AnalyticsEvent.OnBoardingCompleted,
            provider = arrayOf(EAnalyticsProvider.ALL)
        )
        // Any failure not handled inside catchSuspend cancels the sibling jobs and is rethrown
        // from invoke.
        categories.await()
        skills.await()
        abstracts.await()
    }

}
