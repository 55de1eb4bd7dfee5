/*
 * Holds the Plus screen and admin state as StateFlows that the UI observes, and runs every server
 * call in viewModelScope. Actions set the shared working flag around their call. Errors land in
 * error (credit loading) or adminMessage (admin actions), or go back through a callback.
 * Construction starts a reload at once, so credits and entitlements are fetched before any user
 * action. Actions that change the signed-in user's balance end by refreshing Entitlements, so
 * credits updates too.
 */
package com.example.myapplication.feature.plus

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.billing.Entitlements
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiCredits
import com.example.myapplication.data.net.ApiGrant
import com.example.myapplication.data.net.ApiStats
import com.example.myapplication.data.net.adminCredits
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Plus screen state: credits, payments, and the admin dashboard (grant/credits/stats). */
class PlusViewModel(
    private val context: Context,
    private val entitlements: Entitlements,
    private val api: AiApi,
) : ViewModel() {

    /** Credits from [Entitlements]; Plus/gated screens read this flow. */
    val credits = entitlements.credits

    /** Default credits shown when the server could not be reached. */
    private val _offline = MutableStateFlow<ApiCredits?>(null)
    val offline: StateFlow<ApiCredits?> = _offline
    val isAdmin = entitlements.isAdmin
    /**
     * Read once at construction, so a later sign-in or sign-out does not change it. With no user
     * it is the empty string.
     */
    val email = FirebaseAuth.getInstance().currentUser?.email.orEmpty()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error
    private val _stats = MutableStateFlow<ApiStats?>(null)
    val stats: StateFlow<ApiStats?> = _stats
    /**
     * Holds the last account returned by either lookUp or grant, so the admin panel shows the
     * result of whichever ran last.
     */
    private val _looked = MutableStateFlow<ApiCredits?>(null)
    val looked: StateFlow<ApiCredits?> = _looked
    private val _adminMessage = MutableStateFlow<String?>(null)
    val adminMessage: StateFlow<String?> = _adminMessage
    /**
     * True while a lookup, grant, referral, payment or renewal call is in flight. loadStats and
     * reload never touch it.
     */
    private val _working = MutableStateFlow(false)
    val working: StateFlow<Boolean> = _working

    init {
        reload()
    }

    fun grant(email: String, plan: String?, credits: Int, note: String) = viewModelScope.launch {
        _working.value = true
        _adminMessage.value = null
        // The email and note are trimmed before sending, and plan may be null and is passed as is.
        runCatching { api.adminGrant(ApiGrant(email.trim(), plan, credits, note.trim())) }
            .onSuccess {
                _looked.value = it
                _adminMessage.value = "Done: ${email.trim()} now has ${it.left} credits (${it.plan})."
                if (email.trim().equals(this@PlusViewModel.email, ignoreCase = true)) {
                    entitlements.refreshCredits()
                }
            }
            .onFailure { _adminMessage.value = it.message ?: "Could not add that." }
        _working.value = false
    }

    /** Redeems a referral code for the signed-in user; [done] gets null on success or an error message. */
    fun joinReferral(code: String, done: (String?) -> Unit) = viewModelScope.launch {
        _working.value = true
        runCatching { api.joinReferral(code) }
            .onSuccess { entitlements.refreshCredits(); done(null) }
            .onFailure { done(it.message ?: "Could not use that code.") }
        _working.value = false
    }

    /**
     * fresh is passed straight to adminStats. On failure the message goes to adminMessage and any
     * earlier stats stay in place.
     */
    fun loadStats(fresh: Boolean = false) = viewModelScope.launch {
        runCatching { api.adminStats(fresh) }
            .onSuccess { _stats.value = it }
            .onFailure { _adminMessage.value = it.message ?: "Could not load the dashboard." }
    }

    fun lookUp(email: String) = viewModelScope.launch {
        _working.value = true
        _adminMessage.value = null
        runCatching { api.adminCredits(email) }
            .onSuccess { _looked.value = it }
            .onFailure { _adminMessage.value = it.message ?: "Could not look that up." }
        _working.value = false
    }

    fun payNow(
        item: String,
        open: (String) -> Unit,
        failed: (String) -> Unit,
        monthly: Boolean = false,
    ) = viewModelScope.launch {
        _working.value = true
        // When monthly is true the subscription endpoint is called; otherwise a one-time order is
        // created for item.
        runCatching { if (monthly) api.paySubscribe(item) else api.payPaypal(item) }
            .onSuccess { order ->
                if (order.url.startsWith("https://")) {
                    open(order.url)
                } else {
                    failed("PayPal is not available right now.")
                }
            }
            .onFailure { failed(it.message ?: "PayPal is not available right now.") }
        _working.value = false
    }

    /** Cancel auto-renewal of the signed-in user's own subscription, then reload credits. */
    fun stopRenewal(done: (String?) -> Unit) = viewModelScope.launch {
        _working.value = true
        runCatching { api.payUnsubscribe() }
            .onSuccess { reload(); done(it.message) }
            .onFailure { done(it.message ?: "PayPal is not available right now.") }
        _working.value = false
    }

    /**
     * Called when the Plus screen leaves composition. Nothing here outlives the screen: the plan
     * and credits keep being watched by Entitlements, so there is nothing to stop.
     */
    fun stopWatching() = Unit

    /** Refresh credits from the server; on failure an error and default credits are exposed. */
    fun reload() = viewModelScope.launch {
        _error.value = null
        // The response value is not used here. The call only decides which branch runs, and the
        // balance itself comes from Entitlements.refreshCredits.
        runCatching { api.credits() }
            .onSuccess {
                _offline.value = null
                entitlements.refreshCredits()
            }
            .onFailure {
                _error.value = it.message ?: "Could not load your credits."
                // Lets the screen show default credits after a failed load. A later successful
                // reload sets it back to null.
                _offline.value = ApiCredits.default
            }
        // Also refresh the rest of the entitlements.
        entitlements.refresh()
    }

    /** Save one of our own payment QR images into the device's MediaStore (Pictures/Zolai GPT).
     *  [resId] is a drawable resource; [name] the file name. */
    fun saveQr(resId: Int, name: String, done: (Boolean) -> Unit) = viewModelScope.launch {
        // Decoding, inserting and writing run on the IO dispatcher, and any exception thrown there
        // becomes false.
        val ok = withContext(Dispatchers.IO) {
            runCatching {
                // decodeResource returns null when the resource cannot be decoded as a bitmap.
                // That null becomes an exception and so a false result.
                val bmp: Bitmap = BitmapFactory.decodeResource(context.resources, resId)
                    ?: throw IllegalStateException("no image")
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "$name.png")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Zolai GPT")
                }
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException("no uri")
                context.contentResolver.openOutputStream(uri)?.use {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                true
            }.getOrDefault(false)
        }
        // The callback runs on the launching coroutine's dispatcher after the IO block has
        // finished.
        done(ok)
    }
}
