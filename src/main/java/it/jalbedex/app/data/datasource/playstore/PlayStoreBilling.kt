/*
 * Wraps the Play Billing client in suspend functions that list owned subscriptions, look up
 * subscription product details and start a purchase flow. Each query and launchFlow first calls
 * connect, which reuses the shared client or builds a new one through createBilling with this
 * object's purchase listener. Query callbacks become suspend results: an OK code resumes with the
 * data, and any other code resumes with a JalbeDexException. Purchase results arrive separately in
 * the listener, which pushes them into an unbounded channel, and launchFlow waits on that channel
 * after starting the flow.
 */
package it.jalbedex.app.data.datasource.playstore

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams

import dagger.hilt.android.qualifiers.ApplicationContext

import it.jalbedex.app.data.error.toJalbeDexException
import it.jalbedex.app.domain.response.Either
import it.jalbedex.app.entity.datatype.JalbeDexException

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

/**
 * Singleton scope lets every caller share one client field and one purchase channel, so a result
 * sent by the listener reaches whichever launchFlow is waiting.
 */
@Singleton
class PlayStoreBilling @Inject constructor(
    @ApplicationContext private val context: Context
) : Billing {

    /**
     * Null before the first connect and after disconnect. It is public and mutable, so code
     * outside this class can also read or replace it.
     */
    var client: BillingClient? = null

    override suspend fun connect(): BillingClient {
        // A client that exists but is not ready is replaced, the same as a missing one. For
        // example, the first call after disconnect finds null and builds a fresh client.
        if (client == null || client?.isReady == false) {
            client = createBilling(context, updatedListener)
        }
        return client!!
    }

    override suspend fun disconnect() {
        client?.endConnection()
        // Clearing the field makes the next connect build a new client instead of reusing the
        // ended one.
        client = null
    }

    /**
     * UNLIMITED capacity means trySend in the listener never fails for lack of room. A result that
     * arrives while no launchFlow is waiting stays queued and is handed to the next launchFlow
     * that receives.
     */
    private val purchaseChannel =
        Channel<Either<JalbeDexException, List<Purchase>>>(Channel.UNLIMITED)

    suspend fun getSubscriptions(): List<Purchase> {
        return getBoughtItems(BillingClient.ProductType.SUBS)
    }

    private suspend fun getBoughtItems(@ProductType type: String): List<Purchase> {
        val billing = connect()
        // suspendCoroutine cannot be cancelled, so the caller stays suspended until the listener
        // resumes it. The listener resumes it once, with either data or an exception.
        return suspendCoroutine { cont ->
            billing.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(type).build(),
                object : PurchasesResponseListener {
                    override fun onQueryPurchasesResponse(
                        billingResult: BillingResult,
                        purchasesList: MutableList<Purchase>
                    ) {
                        // Any code other than OK becomes a JalbeDexException and no purchases are
                        // returned.
                        if (isSuccess(billingResult)) {
                            cont.resume(purchasesList)
                        } else {
                            cont.resumeWithException(billingResult.toJalbeDexException())
                        }
                    }
                }
            )
        }
    }

    suspend fun getSubscriptionProductDetails(productIdList: List<String>): List<ProductDetails> {
        return getProductDetails(productIdList, BillingClient.ProductType.SUBS)
    }

    suspend fun getSubscriptionProductDetail(productId: String): ProductDetails {
        return getProductDetail(productId, BillingClient.ProductType.SUBS)
    }

    private suspend fun getProductDetails(
        productIdList: List<String>,
        @ProductType type: String
    ): List<ProductDetails> {
        val billingClient = connect()
        // This variant can be cancelled. The isActive checks below skip resuming a continuation
        // that has already been cancelled.
        return suspendCancellableCoroutine { cont ->
            val productList = productIdList.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(type)
                    .build()
            }
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
            billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                object : ProductDetailsResponseListener {
                    override fun onProductDetailsResponse(
                        billingResultParam: BillingResult,
                        queryProductDetailsResultParam: QueryProductDetailsResult
                    ) {
                        // The list is read before the response code is checked, but it is only
                        // used when the code is OK.
                        val productDetailsList: List<ProductDetails> =
                            queryProductDetailsResultParam.productDetailsList
                        if (isSuccess(billingResultParam)) {
                            if (cont.isActive) {
                                cont.resume(productDetailsList)
                            }
                        } else {
                            if (cont.isActive) {
                                cont.resumeWithException(billingResultParam.toJalbeDexException())
                            }
                        }
                    }
                }
            )
        }
    }

    private suspend fun getProductDetail(
        productId: String,
        @ProductType type: String
    ): ProductDetails {
        val billingClient = connect()
        return suspendCancellableCoroutine { cont ->
            val productList =
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(type)
                        .build()
                )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
            billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                object : ProductDetailsResponseListener {
                    override fun onProductDetailsResponse(
                        billingResult: BillingResult,
                        queryProductDetailsResultParam: QueryProductDetailsResult
                    ) {
                        if (isSuccess(billingResult)) {
                            val productDetailsList: List<ProductDetails> =
                                queryProductDetailsResultParam.productDetailsList

                            // The response is searched for the requested id rather than taking its
                            // first element. If the list is empty or lacks that id, the call fails
                            // with PurchaseItemUnavailable.
                            val productDetail = productDetailsList.find { productDetail ->
                                productDetail.productId == productId
                            }

                            if (productDetail != null) {
                                if (cont.isActive) {
                                    cont.resume(productDetail)
                                }
                            } else {
                                if (cont.isActive) {
                                    cont.resumeWithException(JalbeDexException.PurchaseItemUnavailable())
                                }
                            }
                        } else {
                            if (cont.isActive) {
                                cont.resumeWithException(billingResult.toJalbeDexException())
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Runs for purchase updates from the client. An OK result with null purchases is sent as an
     * empty list, so a successful result is never null.
     */
    private val updatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        Timber.d(billingResult.toString(), purchases.toString())
        purchaseChannel.trySend(
            if (isSuccess(billingResult)) Either.Right(purchases ?: emptyList())
            else Either.Left(billingResult.toJalbeDexException())
        )
    }

    suspend fun launchFlow(
        activity: Activity,
        params: BillingFlowParams
    ): Either<JalbeDexException, List<Purchase>> {
        val billing = connect()
        // A failed launch is thrown as an exception here. The outcome of a flow that did launch
        // comes back as Either from the channel.
        val result = billing.launchBillingFlow(activity, params)
        if (isSuccess(result)) {
            // Suspends until the listener sends the next result, or returns at once if a result is
            // already queued.
            return purchaseChannel.receive()
        } else {
            throw result.toJalbeDexException()
        }
    }

    /**
     * Only OK counts as success. Every other response code takes the failure path and is mapped
     * through toJalbeDexException.
     */
    private fun isSuccess(billingResult: BillingResult): Boolean =
        billingResult.responseCode == BillingClient.BillingResponseCode.OK
}
