/*
 * Builds one SubscriptionViewModel per case, with the store's purchase answer and the activation
 * behaviour given by the caller, and the rest of its dependencies as fakes whose lambdas write
 * into the test's lists. Each test dispatches actions, waits on stateFlow with await until a
 * predicate holds, then checks both the state and what the fakes recorded. The activated and backs
 * lists are fields, so JUnit 4 gives each test method fresh ones. The two models built in the last
 * test share the same pair.
 */
package it.jalbedex.app.subscriptions

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.response.Either
import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.popup.subscription.SubscriptionPopUpViewedUseCase
import it.jalbedex.app.domain.usecase.subscriptions.activation.ActivateSubscriptionUseCase
import it.jalbedex.app.domain.usecase.subscriptions.pending.pending.ClearPendingSubscriptionLastCheckUseCase
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase
import it.jalbedex.app.domain.usecase.subscriptions.purchase.PurchaseSubscriptionUseCase
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.domain.usecase.visitor.GetVisitorUseCase
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.subscriptions.data.SubscriptionAction
import it.jalbedex.app.subscriptions.data.SubscriptionViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The checkout's rules through SubscriptionViewModel and the real purchase and activation use
 * cases: the store's answer decides whether a subscription is activated, a cancelled checkout
 * shows the last chance until back clears it, and a failed activation is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionRulesTest {

    /**
     * Two plans whose product names the tests rely on: SelectPlan("yearly") picks the second card,
     * and a purchase listing "monthly" matches the first.
     */
    private val monthly = Plan.mock().copy(id = 1, product = "monthly")
    private val yearly = Plan.mock().copy(id = 2, product = "yearly")
    /**
     * Receives the second argument of each activate call made by any model of the test. A throwing
     * activation lambda fails before the add, so a failed activation leaves this list unchanged.
     */
    private val activated = mutableListOf<Any?>()
    /**
     * One entry per back() call, so an empty list means the screen never navigated back.
     */
    private val backs = mutableListOf<Unit>()

    /**
     * store is asked again each time a purchase is made, and its answer is what the purchase use
     * case gets. activation runs inside the activate fake before the argument is recorded. The
     * error mapper fake turns any error into NetworkErrorTimeOut.
     */
    private fun model(store: () -> Either<Exception, List<SubscriptionPurchase>>, activation: () -> Unit = {}) =
        SubscriptionViewModel(
            SubscriptionPopUpViewedUseCase(fake("subscriptionPopUpViewed" to { })),
            ClearPendingSubscriptionLastCheckUseCase(fake("clearLastCheck" to { })),
            fake<GetAndroidSubscriptionsUseCase>("invoke" to { listOf(monthly, yearly) }),
            tokens,
            PurchaseSubscriptionUseCase(fake("purchase" to { store() }), tokens, fake<LogAnalyticsEventUseCase>("invoke" to { })),
            GetAbTestOnBoardingUseCase(fake(), GetVisitorUseCase(fake(), ApplicationProvider.getApplicationContext<Context>())),
            GetAppLanguageUseCase(fake("getAppLanguage" to { AppLanguage.EN })),
            users { User.mock() },
            ActivateSubscriptionUseCase(fake("activate" to { args -> activation(); activated += args[1] }), tokens),
            fake<LogAnalyticsEventUseCase>("invoke" to { }),
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("subscriptions", 0),
            LogScreenUseCase(fake("logScreen" to { })),
            fake<ErrorMapper>("map" to { JalbeDexException.NetworkErrorTimeOut() }),
            object : NavigationManager {
                // A flow of Nothing can never emit, so no navigation action reaches the model from
                // here; only back() is recorded.
                override val actions = MutableSharedFlow<Nothing>()
                override suspend fun navigate(directions: it.jalbedex.app.navigation.NavigationAction) = Unit
                override suspend fun back() { backs += Unit }
            },
            Mutex(),
            LogErrorUseCase(fake(), GetBuildTypeUseCase(fake())),
        )

    /**
     * A getter, so each read builds a new Robolectric activity, which get() returns without having
     * run onCreate.
     */
    private val activity: Activity get() = Robolectric.buildActivity(Activity::class.java).get()

    @Test
    fun plansAreOfferedWithTheFirstSelected_andAnotherCanBeChosen() {
        val model = model({ Either.Left(JalbeDexException.PurchaseUserCanceled()) })
        val loaded = model.stateFlow.await("plans") { it.data is LazyData.Data }
        // With two plans, [true, false] means the first starts selected and the second does not.
        assertEquals(listOf(true, false), loaded.data.dataOrNull()!!.subscriptions.map { it.isSelected })

        model.dispatch(SubscriptionAction.SelectPlan("yearly"))
        // Waiting on the second card's flag and then checking the first shows the selection moved
        // rather than being added.
        val chosen = model.stateFlow.await("yearly chosen") { it.data.dataOrNull()!!.subscriptions[1].isSelected }
        assertFalse(chosen.data.dataOrNull()!!.subscriptions[0].isSelected)
    }

    @Test
    fun anUnpaidCheckoutActivatesNothing_showsTheLastChance_andBackClearsIt() {
        // The store answers that the user cancelled, and the assertions below expect that to
        // activate nothing.
        val model = model({ Either.Left(JalbeDexException.PurchaseUserCanceled()) })
        val card = model.stateFlow.await("plans") { it.data is LazyData.Data }.data.dataOrNull()!!.subscriptions[0]

        model.dispatch(SubscriptionAction.Purchase(activity, card))
        // A null purchase and an empty activated list show the cancelled answer reached neither
        // the state's purchase nor any activate call.
        val cancelled = model.stateFlow.await("cancelled") { it.isPurchaseCancelled }
        assertEquals(null, cancelled.purchase)
        assertTrue(activated.isEmpty())

        // Clearing the cancelled purchase only resets the flag. The empty backs list shows it did
        // not also leave the screen.
        model.dispatch(SubscriptionAction.ClearCancelledPurchase)
        model.stateFlow.await("last chance closed") { !it.isPurchaseCancelled }
        assertTrue(backs.isEmpty())
    }

    @Test
    fun aPaidPurchaseOfThePlanIsActivated_aFailingActivationIsShown() {
        // Its product list holds "monthly", the product of the first card bought below, so this
        // purchase belongs to that plan.
        val paid = SubscriptionPurchase("order", listOf("monthly"), "token", "it.jalbedex.app", "7")
        val model = model({ Either.Right(listOf(paid)) })
        val card = model.stateFlow.await("plans") { it.data is LazyData.Data }.data.dataOrNull()!!.subscriptions[0]
        model.dispatch(SubscriptionAction.Purchase(activity, card))
        model.stateFlow.await("activated") { it.activation is LazyData.Data }
        assertEquals(listOf<Any?>(paid), activated)

        // A second model in the same test, whose activation throws. The wait below ends only once
        // activation is a LazyData.Error, while activated still holds just the first model's
        // purchase.
        val failing = model({ Either.Right(listOf(paid)) }, activation = { throw IllegalStateException("server down") })
        val other = failing.stateFlow.await("plans") { it.data is LazyData.Data }.data.dataOrNull()!!.subscriptions[0]
        failing.dispatch(SubscriptionAction.Purchase(activity, other))
        failing.stateFlow.await("activation error") { it.activation is LazyData.Error }
    }
}
