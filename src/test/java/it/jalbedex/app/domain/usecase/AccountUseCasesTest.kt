/*
 * Checks the account-side use cases against reflective fakes: building a user who gets a freemium
 * window, reading a stored user, a refresh with no token, a purchase that must match the plan's
 * product, and the gate that opens a paid abstract. Each use case is the real implementation, and
 * its repositories are fakes that answer only the methods named in the test. The user use case,
 * the freemium timer and the analytics log are wired together, so a single invocation can be
 * checked through the saved users, the timer's first action and the recorded events.
 */
package it.jalbedex.app.domain.usecase

import android.app.Activity
import android.app.Application
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.response.Either
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCaseImpl
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCaseImpl
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCaseImpl
import it.jalbedex.app.domain.usecase.auth.token.refresh.RefreshTokenUseCase
import it.jalbedex.app.domain.usecase.book.GetBookUseCaseImpl
import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase
import it.jalbedex.app.domain.usecase.campaign.Campaign
import it.jalbedex.app.domain.usecase.campaign.CampaignGetUseCase
import it.jalbedex.app.domain.usecase.cms.aipremium.GetAiPremiumUseCaseImpl
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerAction
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerManager
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCaseImpl
import it.jalbedex.app.domain.usecase.media.GetMediaUseCaseImpl
import it.jalbedex.app.domain.usecase.subscriptions.purchase.PurchaseSubscriptionUseCase
import it.jalbedex.app.domain.usecase.subscriptions.user.GetUserSubscriptionsUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCaseImpl
import it.jalbedex.app.domain.usecase.theupdate.GetWebAppAuthTokenUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCaseImpl
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.info.UserInfo
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.cms.aipremium.AiPremium
import it.jalbedex.app.entity.cms.freemium.FreemiumDTO
import it.jalbedex.app.entity.cms.freemium.FreemiumData
import it.jalbedex.app.entity.cms.freemium.FreemiumOffer
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.entity.subscription.SubscriptionNew
import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Auth and user state, the freemium window and its timer, purchase and premium checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountUseCasesTest {

    /**
     * Collects each AnalyticsEvent that the analytics use case hands to its repository's logEvent,
     * taken from that call's third argument. JUnit builds a new instance for every test, so the
     * list starts empty in each one.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    /**
     * The campaign fake returns a Campaign with all fields null, and the context comes from
     * Robolectric's application.
     */
    private val analytics = LogAnalyticsEventUseCaseImpl(
        fake("logEvent" to { events += it[2] as AnalyticsEvent }),
        tokens,
        CampaignGetUseCase(fake("getFacebookCampaign" to { Campaign(null, null, null, null, null) })),
        ApplicationProvider.getApplicationContext(),
    )
    /**
     * The same timer is passed into every user use case built below, so a test can read its
     * actions after the user has been loaded.
     */
    private val timer = FreemiumTimerManager()

    /**
     * The caller supplies the user repository's answers. Freemium, subscriptions and AI premium
     * come from fixed fakes: a FreemiumDTO carrying freemiumEnd, no subscriptions and no AI
     * premium.
     */
    private fun getUser(vararg userRepository: Pair<String, (Array<Any?>) -> Any?>, freemiumEnd: Long? = null) =
        GetUserUseCaseImpl(
            fake(*userRepository),
            tokens,
            GetFreemiumUseCaseImpl(fake(
                "transformUserInFreemium" to { FreemiumDTO(true, FreemiumData(0, freemiumEnd)) },
                "getOffers" to { FreemiumOffer(null) },
            ), italian, tokens),
            GetUserSubscriptionsUseCase(tokens, fake("getUserSubscriptions" to { SubscriptionNew(emptyList(), null) })),
            GetAiPremiumUseCaseImpl(fake("getPremiumAi" to { AiPremium(false) }), italian, tokens),
            timer,
        )

    @Test
    fun newUserWithoutSubscription_getsAFreemiumWindow_savedAndTimed() = runBlocking<Unit> {
        val saved = mutableListOf<User>()
        // One hour ahead in whole epoch seconds. For example, at 1000.4 s this gives 4600, so the
        // time left is about 3,599,600 ms.
        val end = System.currentTimeMillis() / 1000 + 3600
        // A call to any unfaked user repository method would throw, so the network path may only
        // fetch the info and save the result.
        val user = getUser(
            "fetchUserInfo" to { UserInfo("Ada", "Lovelace", "ada@example.com", "ref", null, true, true) },
            "save" to { saved += it[0] as User },
            freemiumEnd = end,
        )(Policy.Network)!!

        assertTrue(user.isFreemium)
        assertFalse(user.is4booksPremium)
        assertFalse(user.isOldFreemium)
        assertEquals("access", user.accessToken)
        assertEquals(listOf(user), saved)
        // The timer's first action must be UpdateTimer. The range allows up to 100 s of test run
        // time below a full hour, and the lower end also absorbs the seconds truncation.
        val left = (timer.actions.first().value as FreemiumTimerAction.UpdateTimer).time
        assertTrue(left in 3_500_000..3_600_000)
    }

    @Test
    fun storedUser_isReadBeforeTheNetwork_andAMissingTokenFailsRefresh() = runBlocking<Unit> {
        val stored = User.mock()
        // assertSame requires the very instance from loadUser. fetchUserInfo is not faked, so a
        // network read would throw.
        assertSame(stored, getUser("loadUser" to { stored })(Policy.LocalFirst))

        // The refresh repository returns null for the token, and that has to surface as
        // UserDataMissing.
        val refresh = RefreshTokenUseCase(tokens, fake("refreshToken" to { null }), fake())
        assertThrows(JalbeDexException.UserDataMissing::class.java) { runBlocking { refresh.execute() } }
    }

    @Test
    fun purchase_isReturnedOnlyForThePlansProduct_andEachOutcomeIsLogged() = runBlocking<Unit> {
        val plan = Plan.mock()
        // The fake billing result holds one purchase whose product list is just sku, with order id
        // "order".
        fun purchase(sku: String) = PurchaseSubscriptionUseCase(
            fake("purchase" to { Either.Right(listOf(SubscriptionPurchase("order", listOf(sku), "token", "app", "7"))) }),
            tokens,
            analytics,
        )

        // "another" is not plan.product, so the purchase is rejected.
        assertThrows(JalbeDexException.PurchaseItemUnavailable::class.java) {
            runBlocking { purchase("another")(Activity(), plan) }
        }
        // distinct() keeps the order in which each event kind first appeared.
        assertEquals(listOf("CheckoutStarted", "CheckoutFailed"), events.map { it::class.simpleName }.distinct())

        // Cleared so the next check sees only the events of the matching purchase.
        events.clear()
        assertEquals("order", purchase(plan.product)(Activity(), plan).orderId)
        assertEquals(
            listOf("CheckoutStarted", "TrialStarted", "PurchaseCompleted", "CheckoutCompleted", "SubscriptionActivated"),
            events.map { it::class.simpleName }.distinct(),
        )
    }

    @Test
    fun premiumAbstract_opensOnlyForPremiumOrFreemiumUsers() = runBlocking<Unit> {
        // free = false is the case that needs premium or freemium access.
        val premiumAbstract = AbstractDetail.mock().copy(free = false)
        // Only the abstract detail repository answers load. Every other source is a bare fake that
        // throws on any call, so an abstract id must route to the abstract detail use case alone.
        fun media(user: User) = GetMediaUseCaseImpl(
            GetAbstractDetailUseCaseImpl(fake("load" to { premiumAbstract }), tokens, italian),
            GetAbstractDetailPreviewUseCase(fake(), tokens, italian),
            GetBookUseCaseImpl(fake(), tokens, italian),
            GetTheUpdateDetailUseCaseImpl(fake(), tokens, italian),
            GetArticleUseCaseImpl(fake(), tokens, italian),
            getUser("loadUser" to { user }),
            GetWebAppAuthTokenUseCase(fake()),
            GetBuildTypeUseCase(fake()),
            PackageInfo(),
        )
        // Neither flag is set, so the abstract must stay closed.
        val stranger = User.mock().copy(is4booksPremium = false, isFreemium = false)

        assertThrows(JalbeDexException.PremiumContentError::class.java) {
            runBlocking { media(stranger)(MediaId.Abstract(premiumAbstract.id)) }
        }
        // The freemium flag alone is enough to receive the abstract wrapped as AbstractMedia.
        val opened = media(stranger.copy(isFreemium = true))(MediaId.Abstract(premiumAbstract.id))
        assertEquals(premiumAbstract, (opened as Media.AbstractMedia).abstractDetail)
    }
}
