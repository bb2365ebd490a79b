/*
 * Checks and buys one yearly Play Billing subscription and mirrors the result into the GlobalPrefs
 * and Fomento premium flags. initialize must run first, because every other path uses the lateinit
 * client. checkSubscription either queries purchases straight away or connects first; a successful
 * connection loads product details, and those details then trigger the purchase query, whose list
 * processPurchases turns into premium on or off plus restart events. subscribe launches a purchase
 * only from the cached product details. Results come back through onPurchasesUpdated, and
 * handlePurchase acknowledges new purchases before posting EventSubscriptionResult or
 * EventRestartApplication.
 */
package com.zalnenor.ukuleletabs2.util

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zalnenor.ukuleletabs2.events.EventRestartApplication
import com.zalnenor.ukuleletabs2.events.EventSubscriptionResult
import com.zalnenor.ukuleletabs2.preferences.Fomento
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs

object BillingManager: PurchasesUpdatedListener {

    /**
     * Result codes posted through EventSubscriptionResult; onPurchasesUpdated starts from 0, so an
     * OK flow result is posted as STATE_IN_PROGRESS until acknowledgement posts STATE_SUCCESS.
     */
    const val STATE_IN_PROGRESS = 0
    const val STATE_SUCCESS = 1
    const val STATE_CANCELED = 2
    const val STATE_FAILED = 3

    private lateinit var mBillingClient: BillingClient

    /**
     * The product id is both queried and matched in processPurchases, while the tag picks which
     * offers subscribe prefers.
     */
    private const val ITEM_SKU_PREMIUM = "ut_premium.y"
    private const val ITEM_SKU_PREMIUM_TAG = "premium-yearly"

    private val LIST_OF_PRODUCTS: List<String> = listOf(ITEM_SKU_PREMIUM)

    /**
     * Set from the purchase's own purchaseTime in processPurchases and handlePurchase; it stays 0
     * until a purchase is seen.
     */
    @JvmStatic
    var purchaseTime : Long = 0
    /**
     * Filled by queryProductDetails and read by subscribe, so it stays empty until a connection
     * has succeeded and details came back.
     */
    private var productDetailsParamsList: MutableList<ProductDetails> = mutableListOf()


    @JvmStatic
    fun initialize(context: Context) {
        // A second call keeps the first client and only logs, so the context passed first is the
        // one the client is built with.
        if (!this::mBillingClient.isInitialized) {

            mBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                )
                .setListener(this).build()

            return
        }
        SLog.d("${BillingManager::class.java.simpleName} is already initialized")
    }

    @JvmStatic
    fun checkSubscription() {
        SLog.d("checkSubscription")
        // A client that is already connected skips reconnecting, and the cached product details
        // are not refreshed on this path.
        if(mBillingClient.isReady)
            queryPurchases()
        else
            connectWithGooglePlay()
    }

    private fun connectWithGooglePlay() {
        // startConnection reports back asynchronously; only an OK setup continues the chain, so
        // any other result leaves the purchase state unchecked.
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    queryProductDetails()
                    SLog.d("onBillingSetupFinished")
                }
            }

            // Nothing reconnects here; the next checkSubscription sees isReady false and calls
            // startConnection again.
            override fun onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                SLog.d("onBillingServiceDisconnected")
            }
        })
    }

    internal fun queryProductDetails() {

        val productQueryBuilder = QueryProductDetailsParams.newBuilder()
        val products : MutableList<QueryProductDetailsParams.Product> = mutableListOf()

        for(product in LIST_OF_PRODUCTS) {

            val productItem = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

            products.add(productItem)
        }

        productQueryBuilder.setProductList(products)

        SLog.d("queryProductDetailsAsync")
        mBillingClient.queryProductDetailsAsync(productQueryBuilder.build()) { billingResult, productDetailsList ->

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.productDetailsList.isNotEmpty()) {

                // Clearing before refilling stops repeated connections from duplicating entries,
                // and because this runs only on a non-empty OK result, a failed query keeps the
                // previous cache.
                productDetailsParamsList.clear()

                for(productDetails in productDetailsList.productDetailsList) {
                    productDetailsParamsList.add(productDetails)
                }

                if(productDetailsParamsList.isNotEmpty()) //check subscription
                    queryPurchases()
            }
        }
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)

        // processPurchases receives the returned list whatever the result code is.
        mBillingClient.queryPurchasesAsync(params.build()) { billingResult, list ->
            processPurchases(list)
        }
    }


    /**
     * Premium is switched on only when a PURCHASED entry for the premium product exists and the
     * flag is still off, and switched off only when the list is empty or null while the flag is
     * on. For example, a list holding only a pending premium purchase changes nothing.
     */
    private fun processPurchases(purchasesList: List<Purchase>?) {

        if(purchasesList!=null) {
            if(purchasesList.isNotEmpty()) {
                for (purchase in purchasesList) {
                    if (purchase.products.contains(ITEM_SKU_PREMIUM) &&
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if(!GlobalPrefs.get().isSubscriptionActivated()) {
                            purchaseTime = purchase.purchaseTime
                            GlobalPrefs.get().setKeySubscriptionActivated(true)
                            Fomento.get().setPremiumMode(true)
                            // An unacknowledged purchase posts its restart only after
                            // handlePurchase's acknowledgement succeeds, while an acknowledged one
                            // restarts immediately.
                            if(!purchase.isAcknowledged)
                                handlePurchase(purchase, false)
                            else
                                EventRestartApplication.post(true)
                        } else {
                            SLog.d("Pro user, pro mode - do nothing")
                        }
                    }
                }
            } else if(GlobalPrefs.get().isSubscriptionActivated()) {
                GlobalPrefs.get().setKeySubscriptionActivated(false)
                Fomento.get().setPremiumMode(false)
                EventRestartApplication.post(false)
            }

        } else if(GlobalPrefs.get().isSubscriptionActivated()) {
            GlobalPrefs.get().setKeySubscriptionActivated(false)
            Fomento.get().setPremiumMode(false)
            EventRestartApplication.post(false)
        }
    }

    @JvmStatic
    fun subscribe(activity: Activity?)
    {
        SLog.d("subscribe")
        // An empty cache means product details were never loaded, so no billing flow can be built.
        if(productDetailsParamsList.isNotEmpty()) {

            val productDetailsParamsListBuilder = mutableListOf<BillingFlowParams.ProductDetailsParams>()

            for(productDetails in productDetailsParamsList) {

                // Offers carrying ITEM_SKU_PREMIUM_TAG are preferred; if none carry it, the
                // cheapest of all the product's offers is used instead.
                val offerDetails = productDetails.subscriptionOfferDetails?.let { retrieveEligibleOffers(it, ITEM_SKU_PREMIUM_TAG) }
                val offerToken : String?
                if (offerDetails?.isNotEmpty() == true) {
                    offerToken = leastPricedOfferToken(offerDetails)
                } else
                {
                    offerToken = productDetails.subscriptionOfferDetails?.let { leastPricedOfferToken(it) }
                }

                // A product without a usable token is skipped rather than aborting the whole flow.
                if(offerToken.isNullOrEmpty()) {
                    SLog.d("No valid offer token found for product: ${productDetails.productId}")
                    continue
                }

                val productDetailsParamsList =  BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()

                productDetailsParamsListBuilder.add(productDetailsParamsList)

            }

            if (productDetailsParamsListBuilder.isEmpty()) {
                SLog.d("No valid product details params found")
                return
            }

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsListBuilder)
                .build()

            // With a null activity the parameters are built but no flow is launched and nothing is
            // posted.
            activity?.let { act->
                // Launch the billing flow
                mBillingClient.launchBillingFlow(act, billingFlowParams)
            }
        } else {
            SLog.d("productDetailsParamsList empty")
        }
    }

    /**
     * Returns a new list holding the offers whose tags contain the given tag, keeping their order;
     * it is empty when none match.
     */
    private fun retrieveEligibleOffers(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
        tag: String
    ): List<ProductDetails.SubscriptionOfferDetails> {
        val eligibleOffers = emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList()

        offerDetails.forEach { offerDetail ->
            if (offerDetail.offerTags.contains(tag)) {
                eligibleOffers.add(offerDetail)
            }
        }

        return eligibleOffers
    }

    /**
     * Picks the offer owning the single cheapest pricing phase across all phases. For example,
     * offer A with phases 0 and 29990000 micros beats offer B with one phase of 19990000, because
     * A's free phase is the minimum. With strict less-than, a tie keeps the earlier offer, and if
     * no offer has any phase the result is an empty string.
     */
    private fun leastPricedOfferToken(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>
    ): String {
        if (offerDetails.isEmpty()) {
            SLog.d("No offer details available")
            return ""
        }

        var leastPricedOfferToken: String = ""
        var minPriceMicros = Long.MAX_VALUE

        offerDetails.forEach { offerDetail ->
            offerDetail.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                if (pricingPhase.priceAmountMicros < minPriceMicros) {
                    minPriceMicros = pricingPhase.priceAmountMicros
                    leastPricedOfferToken = offerDetail.offerToken
                }
            }
        }

        SLog.d("Selected offer token: $leastPricedOfferToken with price: $minPriceMicros")
        return leastPricedOfferToken
    }

    /**
     * Receives the outcome of launchBillingFlow. USER_CANCELED maps to STATE_CANCELED; every other
     * non-OK code, and OK with a null list, maps to STATE_FAILED.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {

        var resultCode = 0
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases!=null) {
            for(purchase in purchases)
                handlePurchase(purchase, true)
        } else {
            resultCode = if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED)
                STATE_CANCELED
            else
                STATE_FAILED
        }

        EventSubscriptionResult.post(resultCode)
    }

    /**
     * Only PURCHASED, unacknowledged purchases are acknowledged; pending or already acknowledged
     * ones are ignored here. A failed acknowledgement posts nothing and leaves the flags
     * unchanged. The boolean chooses the event: true posts STATE_SUCCESS to the purchase screen,
     * false requests an application restart.
     */
    private fun handlePurchase(purchase: Purchase, isFromRemoveAdsFragment: Boolean) {

        if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val consumeParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                // purchaseTime is recorded before the acknowledgement result is known, so it is
                // set even if acknowledging fails.
                val purchaseDate = purchase.purchaseTime
                purchaseTime = purchaseDate
                mBillingClient.acknowledgePurchase(consumeParams.build())
                { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Fomento.get().setPremiumMode(true)
                        GlobalPrefs.get().setKeySubscriptionActivated(true)
                        if(isFromRemoveAdsFragment) {
                            EventSubscriptionResult.post(STATE_SUCCESS)
                        } else {
                            EventRestartApplication.post(true)
                        }
                    }
                }
            }
        }
    }
}
