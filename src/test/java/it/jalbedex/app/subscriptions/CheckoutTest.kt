package it.jalbedex.app.subscriptions

import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The checkout a reader meets after signing in, the gift offered on leaving it and the offer shown
 * to a reader who had the gift, each from the app's start. The Play Store stand-in sells the plans and takes no payment.
 */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutTest {
    @get:Rule
    val app = JalbeDexRule()

    private fun checkout() {
        app.signIn(app.newAccount())
        // The store's plan: a trial of 14 days before its price.
        app.waitForText("Try 14 days free", timeoutMs = 40_000)
        app.settle(1_000) // a reader's pause: the app takes one navigation each half second
    }

    /** Back home through the gift, which marks the reader as one who had it. */
    private fun takeTheGift() {
        app.tap("Skip the free trial")
        app.waitForText("Read and listen to everything for seven days.")
        app.tap("Start the free week")
        app.waitUntil("Main without the gift") {
            app.hasText("Library", substring = false) && !app.hasText("A free week of reading")
        }
    }

    @Test
    fun subscriptions_offerTheStorePlans_andBuyingEndsUnpaid() {
        checkout()
        // The two plans that the app's settings name at their store prices (Annual's first year at its introductory one).
        listOf("Annual", "34,99 €", "Monthly", "7,99 €").forEach { app.waitForText(it) }
        app.tap("Try 14 days free")
        // The store took no payment: the last chance shows and no subscription is activated.
        app.waitForText("Are you sure?")
        // The management's title (the checkout's trial steps say "Your subscription starts; ...").
        assertFalse(app.hasText("Your subscription", substring = false))
        app.tap("Skip the free trial")
        app.waitUntil("the last chance closed") { !app.hasText("Are you sure?") }
        app.waitForText("Try 14 days free")
    }

    @Test
    fun freemiumGift_isOfferedOnLeavingTheCheckout_andLeadsHome() {
        checkout()
        takeTheGift()
    }

    @Test
    fun freemiumOffer_isShownToAReaderWhoHadTheGift_andBuyingEndsUnpaid() {
        checkout()
        takeTheGift()
        app.launch("jalbedex://subscription_plans")
        app.waitForText("A year of great books", timeoutMs = 40_000)
        app.tap("Get the offer")
        app.waitForText("Are you sure?")
    }
}
