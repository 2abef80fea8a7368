package it.jalbedex.app

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingProgramAvailabilityListener
import com.android.billingclient.api.BillingProgramReportingDetailsListener
import com.android.billingclient.api.BillingProgramReportingDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.LaunchExternalLinkParams
import com.android.billingclient.api.LaunchExternalLinkResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The Play Store behind Play Billing, a stand-in (not the real store): under Robolectric no Play
 * Store answers the billing library, so the client that BillingClient.Builder builds is this one.
 * It sells the subscriptions of the backend stand-in's plans (plans.json of stubs/backend/data:
 * sku, price in cents, period, trial, introductory price) at those prices in euros, and takes no
 * payment: each purchase sheet ends as the user leaves it (USER_CANCELED) and the device owns no
 * purchase, so the app's purchase and subscription checks stay in force.
 *
 * The one exception is a test's: [sellPaid] makes the store sell as paid until [reset], which the
 * test calls when it ends (this state outlives a test, as Robolectric reuses its class loader).
 * Then a purchase ends bought, the device owns it, and Play's subscriptions page ([cancel],
 * [restart]) tells the app's server (the backend stand-in) as Google Play does.
 */
@Implements(BillingClient.Builder::class)
class PlayBillingStandIn {
    @RealObject
    private lateinit var builder: BillingClient.Builder
    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.listener = listener
        return builder
    }

    @Implementation
    fun build(): BillingClient = Store(checkNotNull(listener) { "the billing library needs a purchases listener" })

    private class Store(private val listener: PurchasesUpdatedListener) : BillingClient() {
        private var connected = false
        private val main = Handler(Looper.getMainLooper())

        override fun startConnection(listener: BillingClientStateListener) {
            connected = true
            listener.onBillingSetupFinished(result(BillingResponseCode.OK))
        }

        override fun endConnection() {
            connected = false
        }

        override fun isReady() = connected

        override fun getConnectionState() = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            val catalogue = catalogue()
            // zza() holds the asked products, each with its id (zza) and type (zzb).
            val details = params.zza().filterIsInstance<QueryProductDetailsParams.Product>().mapNotNull { product ->
                catalogue[product.zza()]?.takeIf { product.zzb() == ProductType.SUBS }?.let(::productDetails)
            }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK), QueryProductDetailsResult.create(details, emptyList()))
        }

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            // The sheet shows and is left unpaid: no payment can be made here, unless a test sells paid.
            main.post {
                if (!paid) listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "no payment is taken"), null)
                else listener.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(buy(activity.packageName, params)))
            }
            return result(BillingResponseCode.OK)
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned.map { Purchase(it.toString(), "") }.toMutableList())

        override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
            listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)

        override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = unsupported()
        override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = unsupported()
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = unsupported()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = unsupported()
        override fun createBillingProgramReportingDetailsAsync(params: BillingProgramReportingDetailsParams, listener: BillingProgramReportingDetailsListener) = unsupported()
        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = unsupported()
        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = unsupported()
        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = unsupported()
        override fun isBillingProgramAvailableAsync(program: Int, listener: BillingProgramAvailabilityListener) = unsupported()
        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = unsupported()
        override fun launchExternalLink(activity: Activity, params: LaunchExternalLinkParams, listener: LaunchExternalLinkResponseListener) = unsupported()

        private fun unsupported(): Nothing = throw UnsupportedOperationException("the app asks the Play Store for no such thing")
    }

    companion object {
        private var paid = false
        /** The purchases the device owns, as the store's JSON. */
        private val owned = mutableListOf<JSONObject>()

        /** Only a test calls this: the store sells as paid until [reset]. */
        fun sellPaid() {
            paid = true
        }

        /** Unpaid again, owning nothing: each test that called [sellPaid] calls this when it ends. */
        fun reset() {
            paid = false
            owned.clear()
        }

        /** The reader cancels each subscription on Play's subscriptions page: it runs to its end without renewing. */
        fun cancel() = owned.forEach { notify(it.put("autoRenewing", false), SUBSCRIPTION_CANCELED) }

        /** The reader restarts each cancelled subscription on Play's subscriptions page. */
        fun restart() = owned.forEach { notify(it.put("autoRenewing", true), SUBSCRIPTION_RESTARTED) }

        private const val SUBSCRIPTION_CANCELED = 3
        private const val SUBSCRIPTION_RESTARTED = 7

        /** A bought subscription of the product on the sheet, for the account that the app named (zzk: products, zze: account). */
        private fun buy(packageName: String, params: BillingFlowParams): Purchase {
            val product = (params.zzk().first() as BillingFlowParams.ProductDetailsParams).zza().productId
            val token = UUID.randomUUID().toString()
            val json = JSONObject()
                .put("orderId", "GPA." + token.take(8))
                .put("packageName", packageName)
                .put("productId", product)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", token)
                .put("autoRenewing", true)
                .put("acknowledged", false)
                .put("obfuscatedAccountId", params.zze())
            owned += json
            return Purchase(json.toString(), "")
        }

        /**
         * What Google Play sends the app's server when a subscription changes (a real-time
         * developer notification, pushed by Pub/Sub with the JSON in base64).
         */
        private fun notify(purchase: JSONObject, type: Int) {
            val notification = JSONObject()
                .put("packageName", purchase.getString("packageName"))
                .put("eventTimeMillis", System.currentTimeMillis())
                .put("subscriptionNotification", JSONObject()
                    .put("notificationType", type)
                    .put("purchaseToken", purchase.getString("purchaseToken"))
                    .put("subscriptionId", purchase.getString("productId")))
            val data = Base64.getEncoder().encodeToString(notification.toString().toByteArray())
            val port = System.getProperty(JalbeDexTestRunner.PORT_PROPERTY)
            val connection = URL("http://127.0.0.1:$port/v1/providers/play/notifications").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(JSONObject().put("message", JSONObject().put("data", data)).toString().toByteArray()) }
            check(connection.responseCode == 204) { "the app's server answered ${connection.responseCode}" }
        }

        private fun result(code: Int, message: String = "") =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

        /** The plans of every plan group by sku. */
        fun catalogue(): Map<String, JSONObject> {
            val data = File(System.getProperty("backend.data", "stubs/backend/data"), "plans.json")
            val groups = JSONObject(data.readText()).getJSONObject("groups")
            return groups.keys().asSequence().flatMap { group ->
                groups.getJSONArray(group).let { plans -> (0 until plans.length()).map { plans.getJSONObject(it) } }
            }.associateBy { it.getString("sku") }
        }

        /**
         * The store's page of a plan: a free trial phase and a phase at its introductory price
         * when it has them, then its price each period.
         */
        private fun productDetails(plan: JSONObject): ProductDetails {
            val phases = JSONArray()
            if (plan.optInt("trial_period") > 0) {
                phases.put(phase(period(plan.getInt("trial_period"), plan.getString("trial_period_unit")), 0, "Free", 2, 1))
            }
            val each = period(plan.getInt("period"), plan.getString("period_unit"))
            if (plan.optInt("intro_cycles") > 0) {
                phases.put(phase(each, plan.getLong("intro_price") * 10_000, euros(plan.getLong("intro_price")), 2, plan.getInt("intro_cycles")))
            }
            phases.put(phase(each, plan.getLong("price") * 10_000, euros(plan.getLong("price")), 1, 0))
            val label = plan.optJSONObject("label")?.optString("en") ?: plan.getString("name")
            val json = JSONObject()
                .put("productId", plan.getString("sku"))
                .put("type", BillingClient.ProductType.SUBS)
                .put("title", label)
                .put("name", label)
                .put("description", plan.optString("description"))
                .put("subscriptionOfferDetails", JSONArray().put(
                    JSONObject()
                        .put("basePlanId", plan.getString("name"))
                        .put("offerIdToken", "offer-" + plan.getString("sku"))
                        .put("offerTags", JSONArray())
                        .put("pricingPhases", phases)
                ))
            // The library reads product details only from the store's JSON, through this constructor.
            return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
                .apply { isAccessible = true }
                .newInstance(json.toString())
        }

        private fun phase(period: String, micros: Long, price: String, recurrence: Int, cycles: Int) = JSONObject()
            .put("billingPeriod", period)
            .put("priceAmountMicros", micros)
            .put("formattedPrice", price)
            .put("priceCurrencyCode", "EUR")
            .put("recurrenceMode", recurrence)
            .put("billingCycleCount", cycles)

        private fun euros(cents: Long) = String.format(Locale.ITALY, "%.2f €", cents / 100.0)

        /** An ISO 8601 period such as P1M from a count and a unit (day, week, month, year). */
        private fun period(count: Int, unit: String) = "P$count" + unit.first().uppercaseChar()
    }
}
