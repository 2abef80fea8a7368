/*
 * Saves a user's feedback on an abstract through the repository, then logs a matching analytics
 * event. It reads the user token, then the content language, and passes both with the abstract id
 * and feedback to the repository. Only after that call returns does it start the analytics logging
 * in a separate coroutine.
 */
package it.jalbedex.app.domain.usecase.abstracts.feedback

import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.feedback.Feedback
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope

class SetAbstractFeedbackUseCase @Inject constructor(
  private val repository: AbstractFeedbackRepository,
  private val getUserTokenUseCase: GetUserTokenUseCase,
  private val getContentLanguageUseCase: GetContentLanguageUseCase,
  val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {

  /**
   * If setFeedback throws, the branches below never run, so no event is logged.
   */
  suspend operator fun invoke(
    abstractId: String,
    feedback: Feedback
  ): Unit = getUserTokenUseCase
    .executeUnsafe()
    .let { token ->
      getContentLanguageUseCase().let { language ->
        repository.setFeedback(token, abstractId, feedback, language)

        // Any Feedback value other than Dislike or Like logs nothing.
        if (feedback == Feedback.Dislike) {
          // Because this is launched in GlobalScope, the logging is not tied to the caller's
          // coroutine, so invoke can return before the event is sent.
          GlobalScope.launchSafe {
            logAnalyticsEventUseCase.invoke(AnalyticsEvent.AbstractDisliked, EAnalyticsProvider.ALL)
          }
        } else if (feedback == Feedback.Like) {
          GlobalScope.launchSafe {
            logAnalyticsEventUseCase.invoke(AnalyticsEvent.AbstractLiked, EAnalyticsProvider.ALL)
          }
        }
      }
    }
}
