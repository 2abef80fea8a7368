/*
 * Runs logout as one suspending sequence: nine injected clear use cases are called in a fixed
 * order, then the repository's logout. The calls run one after another on the calling coroutine,
 * with nothing caught in between. If any step throws or the coroutine is cancelled, every later
 * step is skipped, including the repository logout.
 */
package it.jalbedex.app.domain.usecase.auth.logout

import it.jalbedex.app.domain.usecase.abtest.onboarding.ClearAbTestOnBoardingUseCase
import it.jalbedex.app.domain.usecase.categories.ClearCategoriesFeedbacksUseCase
import it.jalbedex.app.domain.usecase.cms.freemium.ClearDataFreemiumUseCase
import it.jalbedex.app.domain.usecase.contents.clear.ClearContentsUseCase
import it.jalbedex.app.domain.usecase.contents.current.ClearCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.playlist.ClearPlaylistUseCase
import it.jalbedex.app.domain.usecase.push.ClearDataPushUseCase
import it.jalbedex.app.domain.usecase.subscriptions.pending.pending.ClearPendingSubscriptionLastCheckUseCase
import it.jalbedex.app.domain.usecase.user.info.ClearUserUseCase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope lets every injection site share one instance of this use case.
 */
@Singleton
class LogoutUseCase @Inject constructor(
    private val repository: LogoutRepository,
    private val clearCurrentMediaUseCase: ClearCurrentMediaUseCase,
    private val clearPendingSubscriptionLastCheckUseCase: ClearPendingSubscriptionLastCheckUseCase,
    private val clearUserUseCase: ClearUserUseCase,
    private val clearCategoriesFeedbacksUseCase: ClearCategoriesFeedbacksUseCase,
    private val clearContentsUseCase: ClearContentsUseCase,
    private val clearDataFreemiumUseCase: ClearDataFreemiumUseCase,
    private val clearDataPushUseCase: ClearDataPushUseCase,
    private val clearAbTestOnBoardingUseCase: ClearAbTestOnBoardingUseCase,
    private val clearPlaylistUseCase: ClearPlaylistUseCase,
) {
    /**
     * Takes no arguments and returns Unit, so callers learn of a failure only through an
     * exception.
     */
    suspend operator fun invoke() {
        clearCurrentMediaUseCase()
        clearUserUseCase()
        clearPendingSubscriptionLastCheckUseCase()
        clearCategoriesFeedbacksUseCase()
        clearContentsUseCase()
        clearDataFreemiumUseCase()
        clearDataPushUseCase()
        clearAbTestOnBoardingUseCase()
        clearPlaylistUseCase()
        // The repository logout runs last, only after all nine clear calls above have returned.
        repository.logout()
    }
}
