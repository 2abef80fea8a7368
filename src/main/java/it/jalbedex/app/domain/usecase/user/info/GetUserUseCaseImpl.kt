/*
 * Builds the signed-in user's profile in one of three ways, chosen by a Policy: from the network,
 * from local storage, or from local storage with a network fallback. A network load first gets the
 * token. It then runs the profile fetch and the AI-eligibility check in parallel while it reads
 * subscriptions and works out the freemium time left, which may turn the user into a freemium
 * user. It then builds a User, saves it, updates the freemium timer and refreshes offers.
 * updateUserFreemium changes only the freemium flags of the stored user.
 */
package it.jalbedex.app.domain.usecase.user.info

import it.jalbedex.app.domain.ext.catchIgnoreError
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.cms.aipremium.GetAiPremiumUseCase
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerAction
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerManager
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase
import it.jalbedex.app.domain.usecase.subscriptions.user.GetUserSubscriptionsUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.subscription.Subscription
import it.jalbedex.app.entity.subscription.contain4booksSubscription
import it.jalbedex.app.entity.subscription.containTheUpdateSubscription
import it.jalbedex.app.entity.subscription.isB2BSubscription
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class GetUserUseCaseImpl @Inject constructor(
    private val repository: UserRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getFreemiumUseCase: GetFreemiumUseCase,
    private val getUserSubscriptions: GetUserSubscriptionsUseCase,
    private val getAiPremiumUseCase: GetAiPremiumUseCase,
    private val freemiumTimerManager: FreemiumTimerManager,
) : GetUserUseCase {
    override suspend fun invoke(policy: Policy): User? = when (policy) {
        Policy.Network -> coroutineScope {
            // The token comes first because the profile fetch, the AI check and the freemium
            // conversion all need it.
            val token = getUserTokenUseCase.executeUnsafe()
            val userJob = async {
                repository.fetchUserInfo(token).nullToError()
            }
            val userSubscriptions = getUserSubscriptions()
            val is4BooksSubscription = userSubscriptions.subscription.contain4booksSubscription()
            val freemiumEnd = userSubscriptions.freemium?.to
            val aiJob = async { runCatching { getAiPremiumUseCase.getPremiumAi(token.id).canSeeAi }.getOrDefault(false) }
            val timeLeft = freemiumEnd.saveFreemiumEndLogic()
            // The user is converted to freemium only when there is no 4books subscription and the
            // time left is zero or less. For example, a null freemium end gives -1, so the
            // conversion runs. The new time then comes from the returned end, and isOldFreemium is
            // the negation of done.
            val (timeMissing, isOldFreemium) = if (!is4BooksSubscription && timeLeft <= 0L) {
                with(getFreemiumUseCase.transformUserInFreemium(token.id)) {
                    freemiumData?.to.saveFreemiumEndLogic() to !done
                }
            } else {
                // Otherwise the current time left is kept, and the user counts as old freemium
                // whenever a freemium end existed.
                timeLeft to (freemiumEnd != null)
            }
            val user = buildUser(
                token = token,
                user = userJob.await(),
                userSubscriptions = userSubscriptions.subscription,
                timeMissing = timeMissing,
                isOldFreemium = isOldFreemium,
                isAiPremium = aiJob.await()
            )
            // The user is saved before the timer update and the offers refresh, so neither of them
            // can stop the save.
            repository.save(user)
            freemiumTimerManager.updateTimer(FreemiumTimerAction.UpdateTimer(timeMissing))
            // A failed offers refresh is ignored, and the built user is still returned.
            catchIgnoreError { getFreemiumUseCase.getOffers(Policy.Network) }
            user
        }

        Policy.LocalOnly -> repository.loadUser()

        // The network is used only when no local user is stored.
        Policy.LocalFirst -> invoke(Policy.LocalOnly) ?: invoke(Policy.Network)
    }

    // Milliseconds left until the given end (epoch seconds), or -1 when there is no end.
    private fun Long?.saveFreemiumEndLogic(): Long {
        return this?.let {
            // Seconds are multiplied by 1000 to get milliseconds: an end of 1 becomes 1000 ms. The
            // result is placed in the system zone and compared with the local time now, so a
            // positive value means the end is still ahead.
            val endTime = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(it.times(1000)),
                ZoneId.systemDefault()
            )
            ChronoUnit.MILLIS.between(LocalDateTime.now(), endTime.toLocalDateTime())
        } ?: -1L
    }

    override suspend fun updateUserFreemium(isFreemium: Boolean) {
        // With no stored user nothing is written.
        repository.loadUser()?.let {
            repository.save(
                it.copy(
                    isFreemium = isFreemium,
                    isOldFreemium = true
                )
            )
        }
    }

    /**
     * isFreemium is true only for a positive timeMissing, so an expired period or a missing end
     * (-1) gives false.
     */
    private fun buildUser(
        token: UserToken,
        user: UserInfo,
        userSubscriptions: List<Subscription>,
        timeMissing: Long,
        isOldFreemium: Boolean,
        isAiPremium: Boolean
    ): User = User(
        id = token.id,
        accessToken = token.token,
        refreshToken = token.refreshToken,
        isNew = token.isNew,
        firstName = user.firstName,
        lastName = user.lastName,
        email = user.email,
        referralCode = user.referralCode,
        is4booksPremium = userSubscriptions.contain4booksSubscription(),
        isTheUpdatePremium = userSubscriptions.containTheUpdateSubscription(),
        communicationLanguage = user.communicationLanguage,
        emailMarketing = user.emailMarketing,
        b2BCompany = userSubscriptions.isB2BSubscription(),
        userVerified = user.userVerified,
        isFreemium = timeMissing > 0,
        isOldFreemium = isOldFreemium,
        isAiPremium = isAiPremium
    )
}
