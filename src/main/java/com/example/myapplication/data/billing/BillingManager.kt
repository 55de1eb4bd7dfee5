/*
 * Connects to Google Play Billing, loads the subscription products and existing purchases, and has
 * a backend check each purchase before Play is told to acknowledge it. Everything the UI needs is
 * published through one StateFlow. The flow is: startConnection, which requires a Firebase
 * sign-in, then refreshAll once setup succeeds, which queries products, queries purchases and
 * syncs the backend. Purchases from either onPurchasesUpdated or queryExistingPurchases pass
 * through processPurchases, then verifyWithBackend, then acknowledgement. launchBillingFlow works
 * only after queryProductDetails has filled both the details cache and availablePlans for the
 * chosen product.
 */
package com.example.myapplication.data.billing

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
import com.google.firebase.auth.FirebaseAuth
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Backend calls run as coroutines in externalScope, which defaults to an IO scope, while Play
 * callbacks arrive on the billing library's own threads.
 */
class BillingManager(
    context: Context,
    private val externalScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : PurchasesUpdatedListener {
    private val backendClient = BackendSubscriptionClient()
    /**
     * Cache of Play product details keyed by product id. It is cleared and refilled on every
     * successful product query, and launchBillingFlow needs an entry here to build its params.
     */
    private val productDetailsById = mutableMapOf<String, ProductDetails>()
    /**
     * The application context keeps the client from holding an activity. The manager registers
     * itself as the purchases listener, so completed purchase flows come back through
     * onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build(),
        )
        .enableAutoServiceReconnection()
        .build()

    /**
     * Play callbacks and backend coroutines can write concurrently, so every change goes through
     * update, which copies from the latest value instead of overwriting fields another writer just
     * set.
     */
    private val _subscriptionState = MutableStateFlow(SubscriptionState())
    val subscriptionState: StateFlow<SubscriptionState> = _subscriptionState.asStateFlow()

    fun startConnection() {
        // Without a signed-in user nothing is connected or queried, and the state gets a sign-in
        // prompt.
        if (FirebaseAuth.getInstance().currentUser == null) {
            _subscriptionState.update {
                it.copy(
                    isBillingConnected = false,
                    isLoading = false,
                    error = "Please sign in before managing a subscription.",
                )
            }
            return
        }

        // When the client is already connected, only the data is refreshed and no new connection
        // is started.
        if (billingClient.isReady) {
            refreshAll()
            return
        }

        _subscriptionState.update { it.copy(isLoading = true, error = null) }
        billingClient.startConnection(
            object : BillingClientStateListener {
                // Clears the connected flag so the UI can offer Restore, which calls
                // startConnection again.
                override fun onBillingServiceDisconnected() {
                    _subscriptionState.update {
                        it.copy(
                            isBillingConnected = false,
                            isLoading = false,
                            error = "Google Play disconnected. Tap Restore to reconnect.",
                        )
                    }
                }

                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        _subscriptionState.update { it.copy(isBillingConnected = true, isLoading = false, error = null) }
                        refreshAll()
                    } else {
                        // Even when Play setup fails, the backend is still asked for plan and
                        // credits, so account data can show without Play.
                        showBillingError("Google Play connection failed", result)
                        syncBackendState()
                    }
                }
            },
        )
    }

    fun syncBackendState() {
        externalScope.launch {
            runCatching { backendClient.fetchSubscription() }
                .onSuccess { response ->
                    val status = response.subscription.status.uppercase()
                    // A status counts as active only if it is one of these three after
                    // uppercasing. For example, "canceled" becomes CANCELED and counts, but
                    // isActive is still false when plan_id is "FREE".
                    val activeStatus = status in setOf("ACTIVE", "CANCELED", "IN_GRACE_PERIOD")
                    _subscriptionState.update {
                        it.copy(
                            currentPlanId = response.subscription.plan_id,
                            isVerifiedActive = response.subscription.plan_id != "FREE" && activeStatus,
                            creditsRemaining = response.profile_credits,
                            monthlyUsageCredits = response.monthly_usage,
                            isLoading = false,
                            error = null,
                        )
                    }
                }
                .onFailure { error ->
                    _subscriptionState.update {
                        // On failure the previous plan, credits and usage are kept; only loading
                        // is cleared and an error is set.
                        it.copy(
                            isLoading = false,
                            error = error.message ?: "Unable to load account balance.",
                        )
                    }
                }
        }
    }

    /**
     * If the client is not ready, startConnection runs instead. When setup succeeds, its
     * refreshAll also queries purchases and syncs the backend.
     */
    fun restorePurchases() {
        _subscriptionState.update { it.copy(isLoading = true, error = null) }
        if (billingClient.isReady) {
            queryExistingPurchases()
            syncBackendState()
        } else {
            startConnection()
        }
    }

    /**
     * Clears the backend session before ending the Play connection.
     */
    fun close() {
        backendClient.clearSession()
        billingClient.endConnection()
    }

    /**
     * Returns true only when the Play purchase screen opened. The purchase outcome comes later
     * through onPurchasesUpdated, not from this return value.
     */
    fun launchBillingFlow(activity: Activity, productId: String): Boolean {
        // Starts connecting and returns false, so the caller has to try again once the client is
        // ready.
        if (!billingClient.isReady) {
            startConnection()
            return false
        }

        val productDetails = productDetailsById[productId]
        val plan = _subscriptionState.value.availablePlans.firstOrNull { it.productId == productId }
        val offerToken = plan?.offerToken
        val userId = FirebaseAuth.getInstance().currentUser?.uid

        // The details, an offer token from availablePlans and a Firebase uid are all required; if
        // any is missing, no flow is launched.
        if (productDetails == null || offerToken.isNullOrBlank() || userId.isNullOrBlank()) {
            _subscriptionState.update {
                it.copy(error = "This plan is not ready. Refresh products and make sure you are signed in.")
            }
            return false
        }

        // Play receives the lowercase hex SHA-256 of the Firebase uid as the account id, never the
        // raw uid.
        val params = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(sha256(userId))
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build(),
                ),
            )
            .build()

        val result = billingClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            showBillingError("Unable to open Google Play purchase screen", result)
            return false
        }
        return true
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> processPurchases(purchases.orEmpty())
            // A cancel is reported as a status message, not an error, and clears any earlier
            // error.
            BillingClient.BillingResponseCode.USER_CANCELED -> _subscriptionState.update {
                it.copy(isLoading = false, message = "Purchase was canceled.", error = null)
            }
            else -> showBillingError("Google Play purchase failed", result)
        }
    }

    fun queryProductDetails() {
        if (!billingClient.isReady) return

        // One query entry per configured id, all of type SUBS.
        val products = BillingConstants.SUBSCRIPTION_PRODUCT_IDS.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        billingClient.queryProductDetailsAsync(params) { result, productDetailsResult ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                showBillingError("Unable to load subscription products", result)
                return@queryProductDetailsAsync
            }

            val details = productDetailsResult.productDetailsList
            // Clearing first means a product Play stops returning is dropped from the cache and
            // can no longer be launched.
            productDetailsById.clear()
            details.forEach { productDetailsById[it.productId] = it }

            // Products without a usable offer, price or plan id are dropped. The rest follow the
            // order of SUBSCRIPTION_PRODUCT_IDS: with ids [a, b] and Play returning b then a, the
            // plans become a, b.
            val plans = details
                .mapNotNull { product -> product.toPlanOffer() }
                .sortedBy { BillingConstants.SUBSCRIPTION_PRODUCT_IDS.indexOf(it.productId) }

            _subscriptionState.update {
                it.copy(
                    availablePlans = plans,
                    isLoading = false,
                    error = if (plans.isEmpty()) {
                        "No active subscription products were returned by Google Play. Check the Play Console product IDs and test track."
                    } else {
                        null
                    },
                )
            }
        }
    }

    fun queryExistingPurchases() {
        if (!billingClient.isReady) return

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
        ) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // reportEmpty is true here, so a restore that finds no subscription tells the
                // user. Results of the purchase flow use the default false.
                processPurchases(purchases, reportEmpty = true)
            } else {
                showBillingError("Unable to restore Google Play purchases", result)
            }
        }
    }

    private fun processPurchases(
        purchases: List<Purchase>,
        reportEmpty: Boolean = false,
    ) {
        if (purchases.isEmpty()) {
            if (reportEmpty) {
                _subscriptionState.update {
                    it.copy(isLoading = false, message = "No Google Play subscription was found.")
                }
            }
            return
        }

        // Pending purchases are not sent for verification and only show a status. Every other
        // purchase is verified on its own, so several purchases start several backend calls.
        purchases.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                _subscriptionState.update {
                    it.copy(
                        isLoading = false,
                        message = "Purchase is pending approval on your Google Play account.",
                        error = null,
                    )
                }
                return@forEach
            }

            verifyWithBackend(purchase)
        }
    }

    private fun verifyWithBackend(purchase: Purchase) {
        // Uses the first product in the purchase that is a configured subscription id. A purchase
        // with none of them returns before any state change.
        val productId: String = purchase.products
            .firstOrNull { it in BillingConstants.SUBSCRIPTION_PRODUCT_IDS }
            ?: return

        _subscriptionState.update { it.copy(isLoading = true, message = "Verifying purchase securely…", error = null) }
        externalScope.launch {
            runCatching {
                backendClient.verifySubscriptionPurchase(productId, purchase.purchaseToken)
            }.onSuccess { response ->
                if (response.verified && response.active) {
                    _subscriptionState.update {
                        it.copy(
                            currentPlanId = response.plan_id,
                            isVerifiedActive = true,
                            creditsRemaining = response.credits,
                            monthlyUsageCredits = response.monthly_usage,
                            isLoading = false,
                            message = response.message.ifBlank { "Subscription verified." },
                            error = null,
                        )
                    }
                    // Acknowledgement happens only after the backend has confirmed the purchase.
                    acknowledgeAfterServerVerification(purchase)
                } else {
                    _subscriptionState.update {
                        it.copy(
                            isVerifiedActive = false,
                            isLoading = false,
                            error = response.message.ifBlank { "Google Play could not verify this subscription." },
                        )
                    }
                }
            }.onFailure { error ->
                _subscriptionState.update {
                    it.copy(isLoading = false, error = error.message ?: "Purchase verification failed.")
                }
            }
        }
    }

    private fun acknowledgeAfterServerVerification(purchase: Purchase) {
        // Skipped if the purchase was already acknowledged or the client is not connected at that
        // moment. Nothing is queued for later.
        if (!purchase.isAcknowledged && billingClient.isReady) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(params) { result ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    showBillingError("Subscription verified, but Google Play acknowledgement failed", result)
                }
            }
        }
    }

    /**
     * The three calls are independent and asynchronous, so their results can update the state in
     * any order.
     */
    private fun refreshAll() {
        queryProductDetails()
        queryExistingPurchases()
        syncBackendState()
    }

    /**
     * Takes the first subscription offer and the formatted price of the last pricing phase in that
     * offer's list. Returns null if the offer, phase, price or plan id for the product is missing.
     */
    private fun ProductDetails.toPlanOffer(): PlanOffer? {
        val productId = productId
        val offer = subscriptionOfferDetails?.firstOrNull() ?: return null
        val lastPrice = offer.pricingPhases.pricingPhaseList.lastOrNull() ?: return null
        val price = lastPrice.formattedPrice ?: return null
        val planId = BillingConstants.planIdForProduct(productId) ?: return null

        return PlanOffer(
            productId = productId,
            planId = planId,
            title = name,
            description = description,
            formattedPrice = price,
            creditsAllocated = BillingConstants.creditsForPlan(planId),
            offerToken = offer.offerToken,
        )
    }

    /**
     * Produces messages such as "Google Play purchase failed (code): debug text", keeping Play's
     * numeric response code and debug message.
     */
    private fun showBillingError(prefix: String, result: BillingResult) {
        _subscriptionState.update {
            it.copy(
                isLoading = false,
                error = "$prefix (${result.responseCode}): ${result.debugMessage}",
            )
        }
    }

    /**
     * Each digest byte is formatted as two lowercase hex digits, so a byte 0x0a gives "0a" and the
     * whole result is always 64 characters.
     */
    private fun sha256(value: String): String {
        return MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray())
            .joinToString(separator = "") { "%02x".format(it) }
    }
}
